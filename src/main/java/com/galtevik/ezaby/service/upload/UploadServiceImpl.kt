/*
 * Uploads an attachment to Firebase Storage under a per-user folder and reports its state as a
 * stream of AttachFile copies. Each public method only picks the subfolder and delegates to
 * uploadFile. uploadFile resolves the current user, builds a random object path and feeds the
 * upload task's listeners into a callbackFlow. getUploadTask resizes the image first, so the bytes
 * sent are the resizer's output rather than the source file. Without a user or a file, the flow
 * emits a single error copy and no upload starts.
 */
package com.galtevik.ezaby.service.upload

import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.ktx.storage
import me.echodev.resizer.Resizer
import timber.log.Timber
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class UploadServiceImpl @Inject constructor(
    private val resizer: Resizer,
    private val userUseCase: UserUseCase,
) : UploadService {

    override fun uploadInsuranceNationalId(file: AttachFile): Flow<AttachFile> {
        return uploadFile(file, "national_id")
    }

    override fun uploadInsuranceCard(file: AttachFile): Flow<AttachFile> {
        return uploadFile(file, "insurance_card")
    }

    override fun uploadPrescription(file: AttachFile): Flow<AttachFile> {
        return uploadFile(file, "prescription")
    }

    override fun uploadApproval(file: AttachFile): Flow<AttachFile> {
        return uploadFile(file, "approval_image")
    }

    private fun uploadFile(attachFile: AttachFile, subPath: String) =
        callbackFlow<AttachFile> {
            // Resolved each time the flow is collected, so the path uses whoever is signed in when
            // collection starts.
            val userId = userUseCase.invoke()?.id

            if (userId != null && attachFile.file != null) {
                // Strips the hyphens from a random UUID to get a 32-character hex name, so repeat
                // uploads of the same file become distinct objects.
                val fileName = "insurance_profile/${userId}/$subPath/${UUID.randomUUID().toString().replace("-", "")}.png"
                val filePath = "files/69/$fileName"

                val uploadTask = getUploadTask(filePath, attachFile.file)
                uploadTask.addOnProgressListener { taskSnapshot ->
                    val progress = (taskSnapshot.bytesTransferred * 100.0 / attachFile.file.length())
                    // Listeners run outside the coroutine and cannot suspend, so they use the
                    // non-suspending trySend.
                    trySend(attachFile.copy(name = fileName, progress = progress.toFloat()))
                }
                uploadTask.addOnCanceledListener {
                    trySend(attachFile.copy(name = fileName, isCancel = true))
                }
                uploadTask.addOnFailureListener { exception ->
                    Timber.e(exception)
                    trySend(attachFile.copy(name = fileName, isError = true))
                }
                uploadTask.addOnSuccessListener {
                    trySend(
                        attachFile.copy(
                            name = fileName,
                            url = "https://storage.googleapis.com/files_saas/${filePath}",
                            progress = 100f,
                            isComplete = true
                        )
                    )
                }
            } else {
                trySend(attachFile.copy(isError = true))
            }

            // Keeps the channel open so later listener callbacks can still send; nothing in this
            // block closes it.
            awaitClose {}
        }
            .flowOn(Dispatchers.IO)
            .catch { exception ->
                Timber.v("error:%s", exception.message)
            }

    private fun getUploadTask(filePath: String, file: File): UploadTask {
        val image = resizer
            .setSourceImage(file)
            .resizedFile
        val stream = image.inputStream()

        val storageRef = Firebase.storage("gs://files_saas")
        val reference = storageRef.reference.child(filePath)
        return reference.putStream(stream)
    }
}
