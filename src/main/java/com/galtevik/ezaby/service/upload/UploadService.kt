/*
 * Upload contract for each attachment kind; every method returns a flow of state snapshots of the
 * given file.
 */
package com.galtevik.ezaby.service.upload

import kotlinx.coroutines.flow.Flow

interface UploadService {
    fun uploadInsuranceNationalId(file: AttachFile): Flow<AttachFile>
    fun uploadInsuranceCard(file: AttachFile): Flow<AttachFile>
    fun uploadPrescription(file: AttachFile): Flow<AttachFile>
    fun uploadApproval(file: AttachFile): Flow<AttachFile>
}
