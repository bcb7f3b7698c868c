/*
 * Holds the Compose state for the prescription step of checkout: attached prescription and
 * approval files, the chosen insurance profile, and loading and error flags. Screen events go
 * through onUiEvent, and every change replaces uiState with a modified copy. Insurance profiles
 * load on their own into uiChangeProfileState. For ordering, validatePrescription gates the step,
 * startPlaceOrder clears placeOrder, and uploadAttachment replaces each list entry with progress
 * states from UploadService until every entry reports complete, which sets placeOrder back to
 * true.
 */
package com.galtevik.ezaby.feature.checkout.prescription

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.prescription.screens.state.ChangeInsuranceProfileState
import com.galtevik.ezaby.feature.checkout.prescription.screens.state.PrescriptionEvent
import com.galtevik.ezaby.feature.checkout.prescription.screens.state.PrescriptionState
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileListUseCase
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.galtevik.ezaby.service.upload.AttachFile
import com.galtevik.ezaby.service.upload.FileType
import com.galtevik.ezaby.service.upload.UploadService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@HiltViewModel
class PrescriptionViewModel @Inject constructor(
    private val insuranceProfilesUseCase: InsuranceProfileListUseCase,
    private val userUseCase: UserUseCase,
    private val uploadService: UploadService
) : ViewModel() {

    /**
     * Only whole-object replacement is used, so each assignment is one observable change for
     * Compose; the setter is internal to the module.
     */
    var uiState by mutableStateOf(PrescriptionState())
        internal set

    /**
     * State for the insurance-profile picker, written only by fetchInsurance.
     */
    internal var uiChangeProfileState by mutableStateOf(ChangeInsuranceProfileState())

    /**
     * Each read blocks the calling thread until userUseCase returns, and the value is not cached,
     * so every access runs the use case again.
     */
    val user: User? get() = run { runBlocking { userUseCase.invoke() } }

    /**
     * A plain field rather than Compose state, so changing it does not cause recomposition.
     */
    var cameraFileUrl: Uri? = null

    fun onUiEvent(event: PrescriptionEvent) {
        // VisibilityAttachmentOptionChange also records which list the next file joins, read later
        // by attachFile. Choosing an insurance profile closes the picker in the same copy.
        when (event) {
            is PrescriptionEvent.AddFileImage -> attachFile(event.data)
            is PrescriptionEvent.VisibilityAttachmentOptionChange -> uiState =
                uiState.copy(
                    showAttachOption = event.show,
                    isPrescriptionAttachment = event.isPrescriptionAttachment
                )

            is PrescriptionEvent.RemovePrescriptionImageImage -> removeImageFromPrescription(event.data)
            is PrescriptionEvent.RemoveApprovalImageImage -> removeImageFromApproval(event.data)
            is PrescriptionEvent.ChangeInsuranceProfile -> uiState =
                uiState.copy(selectedInsurance = event.data, showInsuranceProfiles = false)

            is PrescriptionEvent.ShowInsuranceProfiles -> uiState =
                uiState.copy(showInsuranceProfiles = event.data)

            is PrescriptionEvent.FetchInsuranceProfiles -> fetchInsurance()
        }
    }

    /**
     * Clears placeOrder so the next completed upload round can be observed as a fresh change.
     */
    fun startPlaceOrder() {
        uiState = uiState.copy(placeOrder = false)
    }

    /**
     * Passes with an insurance profile or at least one prescription image. Approval images alone
     * do not count. Only the failing path sets prescriptionErrorState.
     */
    fun validatePrescription(): Boolean {
        // Logs only whether an insurance profile is selected, not the image count.
        Timber.v("validatePrescription:%s", uiState.selectedInsurance != null)
        return if (uiState.selectedInsurance != null) {
            true
        } else if (!uiState.prescriptionImages.isNullOrEmpty()) {
            true
        } else {
            // This error stays set until an image removal resets prescriptionErrorState to a
            // default ErrorState.
            uiState = uiState.copy(
                prescriptionErrorState = ErrorState(
                    hasError = true,
                    errorMessageStringResource = R.string.prescrption_screen_prescrption_error
                )
            )
            false
        }
    }

    /**
     * Each call starts a new collection in viewModelScope. Earlier collections are not cancelled,
     * and all of them end when the ViewModel is cleared.
     */
    internal fun fetchInsurance() {
        insuranceProfilesUseCase.execute(Unit).onEach {
            when (it) {
                is Resource.Loading -> uiChangeProfileState = uiChangeProfileState.copy(isLoading = true)
                is Resource.Success -> uiChangeProfileState =
                    uiChangeProfileState.copy(isLoading = false, data = it.data)

                is Resource.Error -> uiChangeProfileState =
                    uiChangeProfileState.copy(isLoading = false, apiError = it.apiError?.apply {
                        // The retry action calls fetchInsurance again, which starts a fresh
                        // collection. If the error carries no apiError, the safe call skips apply
                        // and apiError stays null, so no retry is offered.
                        action = ::fetchInsurance
                        otherAction = {
                            uiState = uiState.copy(showInsuranceProfiles = false)
                        }
                    })
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Drops every entry whose id equals the removed one and clears the prescription error. A null
     * list stays null rather than becoming empty.
     */
    private fun removeImageFromPrescription(image: AttachFile) {
        uiState = uiState.copy(
            prescriptionImages = uiState.prescriptionImages?.filter { it.id != image.id },
            prescriptionErrorState = ErrorState()
        )
    }

    /**
     * Same as prescription removal but for approval images and their error state.
     */
    private fun removeImageFromApproval(image: AttachFile) {
        uiState = uiState.copy(
            approvalImages = uiState.approvalImages?.filter { it.id != image.id },
            approvalErrorState = ErrorState()
        )
    }

    /**
     * Builds a new list of the old entries plus the new one at the end, so entries stay in attach
     * order. A null list becomes a one-element list. The url is the local absolute path until an
     * upload state replaces the entry.
     */
    private fun attachFile(file: File) {
        if (uiState.isPrescriptionAttachment) {
            uiState = uiState.copy(
                prescriptionImages =
                    mutableListOf<AttachFile>().apply {
                        uiState.prescriptionImages?.let { addAll(it) }
                        add(
                            AttachFile(
                                type = FileType.PRESCRIPTION,
                                url = file.absolutePath, file = file
                            )
                        )
                    }
            )
        } else {
            uiState = uiState.copy(
                approvalImages =
                    mutableListOf<AttachFile>().apply {
                        uiState.approvalImages?.let { addAll(it) }
                        add(
                            AttachFile(
                                type = FileType.APPROVAL,
                                url = file.absolutePath, file = file
                            )
                        )
                    }
            )
        }
    }

    /**
     * Starts one upload flow per attachment that has a local file; entries without a file are not
     * uploaded. If neither list has any, nothing launches and placeOrder is left as it is.
     */
    fun uploadAttachment() {
        // Only prescriptionImages as it stands at call time is iterated. Files attached after this
        // call are not uploaded in this round.
        uiState.prescriptionImages?.let {
            it.filter { it.file != null }.forEach { file ->
                uploadService.uploadPrescription(file)
                    .onEach { state ->
                        Timber.v("state:%s", state)
                        // Each emission removes the entry with the same id and appends the new
                        // state, so the entry moves to the end. For example, [A, B] plus an
                        // emission for A becomes [B, A'].
                        uiState = uiState.copy(
                            isLoading = true,
                            prescriptionImages = mutableListOf<AttachFile>().apply {
                                uiState.prescriptionImages?.let { list ->
                                    addAll(list.filter { image ->
                                        image.id != state.id
                                    })
                                }
                                add(state)
                            }
                        )
                        // Done once no prescription or approval upload is still pending
                        if (uiState.prescriptionImages?.filter { !it.isComplete }
                                .isNullOrEmpty() && uiState.approvalImages?.filter { !it.isComplete }
                                .isNullOrEmpty()
                        ) {
                            // Worked case: two prescription files and no approvals. After A
                            // completes, B is still incomplete, so nothing happens. When B's state
                            // arrives complete, both filters are empty, and isLoading turns false
                            // while placeOrder turns true.
                            uiState = uiState.copy(isLoading = false, placeOrder = true)
                        }
                    }.launchIn(viewModelScope)
            }
        }
        // Mirrors the prescription loop using uploadApproval, updating approvalImages by id in the
        // same way.
        uiState.approvalImages?.let {
            it.filter { it.file != null }.forEach { file ->
                uploadService.uploadApproval(file)
                    .onEach { state ->
                        Timber.v("state:%s", state)
                        uiState = uiState.copy(
                            isLoading = true,
                            approvalImages = mutableListOf<AttachFile>().apply {
                                // Reads the latest uiState inside the callback rather than the
                                // list captured at launch, so concurrent emissions for other files
                                // are not lost.
                                uiState.approvalImages?.let { list ->
                                    addAll(list.filter { image ->
                                        image.id != state.id
                                    })
                                }
                                add(state)
                            }
                        )
                        // Both lists are checked because prescription and approval uploads run
                        // concurrently; whichever finishes last sets placeOrder.
                        if (uiState.prescriptionImages?.filter { !it.isComplete }
                                .isNullOrEmpty() && uiState.approvalImages?.filter { !it.isComplete }
                                .isNullOrEmpty()
                        ) {
                            // Can run more than once if further emissions arrive after every entry
                            // is already complete, each time setting placeOrder to true again.
                            uiState = uiState.copy(isLoading = false, placeOrder = true)
                        }
                    }.launchIn(viewModelScope)
            }
        }
    }

}
