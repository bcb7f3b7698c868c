/*
 * Drives a Compose screen that creates, edits or deletes an insurance profile by keeping the form
 * in observable state and turning each UI event into a state copy or a use-case flow. Every
 * network flow is collected in viewModelScope and maps Loading, Success and Error onto isLoading
 * or isProviderLoading, the returned data and apiError, with retry lambdas attached to the error.
 * Saving runs in stages. uploadAttachment first uploads each locally picked file through
 * UploadService and swaps its list entry for each emitted state. Once no national or card image is
 * incomplete, it calls createOrSaveProfile, which validates, waits and sends the request. Server
 * images that the user removes are gathered in removesImages and sent as deletedImages.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.data.remote.CreateInsuranceRequest
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.CreateInsuranceProfileUseCase
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.DeleteInsuranceProfileUseCase
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileUseCase
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProviderUseCase
import com.galtevik.ezaby.feature.user.insurance.screens.create.state.CreateInsuranceErrorState
import com.galtevik.ezaby.feature.user.insurance.screens.create.state.CreateInsuranceEvent
import com.galtevik.ezaby.feature.user.insurance.screens.create.state.CreateInsuranceState
import com.galtevik.ezaby.service.upload.AttachFile
import com.galtevik.ezaby.service.upload.FileType
import com.galtevik.ezaby.service.upload.UploadService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both public state holders are written only inside this class. Almost every change replaces the
 * whole state through copy so that Compose sees a new value.
 */
@HiltViewModel
class CreateInsuranceViewModel @Inject constructor(
    private val providerUseCase: InsuranceProviderUseCase,
    private val createInsuranceUseCase: CreateInsuranceProfileUseCase,
    private val insuranceProfileUseCase: InsuranceProfileUseCase,
    private val deleteInsuranceProfileUseCase: DeleteInsuranceProfileUseCase,
    private val uploadService: UploadService
) : ViewModel() {

    /**
     * removesImages is the one part changed in place with add. That keeps the same state
     * reference, so recording a removal alone does not notify readers.
     */
    var uiState by mutableStateOf(CreateInsuranceState())
        private set

    /**
     * Reset to its default at the start of each save attempt. validateForm then sets at most one
     * error field, because its checks form an else-if chain.
     */
    var uiErrorState by mutableStateOf(CreateInsuranceErrorState())
        private set

    /**
     * Holds the coroutine of the latest createOrSaveProfile call so that the next call can cancel
     * it before launching its own.
     */
    private var submitJob: Job? = null
    var cameraFileUrl: Uri? = null


    /**
     * The single entry point from the screen. Field edits update state at once, while fetch,
     * delete and save events each start a new flow collection, so repeated events run collections
     * side by side.
     */
    fun onUiEvent(it: CreateInsuranceEvent) {
        when (it) {

            is CreateInsuranceEvent.DismissErrorDialog -> {
                uiState = uiState.copy(apiError = null)
            }

            is CreateInsuranceEvent.NameTypeChange -> {
                uiState = uiState.copy(name = it.data)
            }

            is CreateInsuranceEvent.OtherTypeChange -> {
                uiState = uiState.copy(otherProvider = it.data)
            }

            is CreateInsuranceEvent.ProviderChange -> {
                uiState = uiState.copy(selectedProvider = it.data)
            }

            is CreateInsuranceEvent.SelectProvider -> {
                selectedProviderById(it.id)
            }

            CreateInsuranceEvent.FetchInsuranceProvider -> {
                fetchProvider()
            }

            is CreateInsuranceEvent.DefaultChange -> {
                uiState = uiState.copy(isDefault = it.data)
            }

            is CreateInsuranceEvent.VisibilityAttachmentOptionChange -> {
                // The forNationalId flag stored here decides which list attachFile appends to:
                // nationalImages when true, cardsImages otherwise.
                uiState = uiState.copy(
                    showAttachOption = it.show,
                    imageForNational = it.forNationalId
                )
            }

            is CreateInsuranceEvent.AddFileImage -> {
                attachFile(it.data)
            }

            is CreateInsuranceEvent.AddBitmapImage -> {

            }

            is CreateInsuranceEvent.AttachOptionChange -> {
                uiState = uiState.copy(
                    attachWithGallery = it.isGallery
                )
            }

            is CreateInsuranceEvent.RemoveCardsImage -> {
                removeImageFromCards(it.data)
            }

            is CreateInsuranceEvent.RemoveNationalImage -> {
                removeImageFromNational(it.data)
            }

            is CreateInsuranceEvent.SaveOrUpdateProfile -> {
                // The id is carried through uploadAttachment and createOrSaveProfile into
                // CreateInsuranceRequest.id.
                uploadAttachment(it.id)
            }

            is CreateInsuranceEvent.FetchInsuranceProfile -> {
                getInsuranceProfile(it.id)
            }

            is CreateInsuranceEvent.DeleteInsuranceProvider -> {
                deleteInsuranceProfile(it.id)
            }
        }
    }

    /**
     * Searches only the providers already loaded by fetchProvider. If that list is null or holds
     * no match, the selection becomes null, and validateForm then reports the provider error.
     */
    private fun selectedProviderById(id: Int) {
        viewModelScope.launch {
            val provider = uiState.insuranceProviders?.firstOrNull { it.id == id }
            uiState = uiState.copy(selectedProvider = provider)
        }
    }

    private fun getInsuranceProfile(id: Int) {
        insuranceProfileUseCase.execute(id).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    // A Success with null data yields an empty name, isDefault false, null image
                    // lists and no selected provider.
                    val name = result.data?.name ?: ""
                    var provider = ""
                    // The provider name is copied into otherProvider only when the provider id is
                    // 25. validateForm uses that same id to require a non-blank otherProvider.
                    if (result.data?.selectedProvider?.id == 25) {
                        provider = result.data.selectedProvider?.name ?: ""
                    }
                    val selectProvider = result.data?.selectedProvider
                    val isDefault = result.data?.isDefault ?: false
                    // Server images become entries with progress 100, isComplete true and no file.
                    // uploadAttachment therefore skips them, and removing one records its id. The
                    // name is the last path segment, so "a/b/c.jpg" gives "c.jpg"; a null image
                    // falls back to the id string.
                    val nationalImages = result.data?.nationalImages?.map {
                        AttachFile(
                            id = it.id.toString(),
                            type = FileType.NATIONAL_ID,
                            name = it.image?.split("/")?.lastOrNull() ?: it.id.toString(),
                            url = it.image,
                            progress = 100f,
                            isComplete = true,
                        )
                    }
                    val cardsImage = result.data?.insuranceCardImages?.map {
                        AttachFile(
                            id = it.id.toString(),
                            type = FileType.CARD_ID,
                            name = it.image?.split("/")?.lastOrNull() ?: it.id.toString(),
                            url = it.image,
                            progress = 100f,
                            isComplete = true,
                        )
                    }

                    uiState = uiState.copy(
                        isLoading = false,
                        isDefault = isDefault,
                        name = name,
                        otherProvider = provider,
                        nationalImages = nationalImages,
                        cardsImages = cardsImage,
                        selectedProvider = selectProvider
                    )
                }

                is Resource.Error -> {


                    result.apiError?.let {
                        // Retry re-runs the fetch for the same id. otherAction sets createdSuccess, the
                        // same flag a successful save or delete sets.
                        it.action = { getInsuranceProfile(id) }
                        it.otherAction = {
                            uiState = uiState.copy(createdSuccess = true)
                        }
                    }


                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = result.apiError,
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A successful delete sets createdSuccess, the same flag that a successful save sets, so the
     * screen sees both outcomes the same way.
     */
    private fun deleteInsuranceProfile(id: Int) {
        deleteInsuranceProfileUseCase.execute(id).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    uiState = uiState.copy(
                        isLoading = false,
                        createdSuccess = true
                    )
                }

                is Resource.Error -> {


                    result.apiError?.let {
                        // Retry calls this method again with the same id, which starts a fresh
                        // collection of the delete flow.
                        it.action = { deleteInsuranceProfile(id) }
                        it.otherAction = { }
                    }


                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = result.apiError,
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * An entry without a file came from the server. Its string id is converted to Int and recorded
     * so the next save lists it in deletedImages. A locally picked file is only dropped from the
     * list.
     */
    private fun removeImageFromNational(image: AttachFile) {

        if (image.file == null) {
            uiState.removesImages.add(image.id.toInt())
        }

        uiState = uiState.copy(nationalImages = uiState.nationalImages?.filter { it != image })
    }

    /**
     * Same rule as removeImageFromNational, applied to the card list.
     */
    private fun removeImageFromCards(image: AttachFile) {

        if (image.file == null) {
            uiState.removesImages.add(image.id.toInt())
        }

        uiState = uiState.copy(cardsImages = uiState.cardsImages?.filter { it != image })
    }

    /**
     * Builds a new ArrayList from the current entries plus the new file, so the state gets a new
     * list reference. The absolute path serves as the url until the upload replaces the entry.
     */
    private fun attachFile(it: File) {
        if (uiState.imageForNational) {
            uiState = uiState.copy(
                nationalImages = ArrayList<AttachFile>().also { list ->
                    list.addAll(uiState.nationalImages ?: listOf())
                    list.add(
                        AttachFile(
                            type = FileType.NATIONAL_ID,
                            url = it.absolutePath,
                            file = it,
                        )
                    )
                }
            )
        } else {
            uiState = uiState.copy(
                cardsImages = ArrayList<AttachFile>().also { list ->
                    list.addAll(uiState.cardsImages ?: listOf())
                    list.add(
                        AttachFile(
                            type = FileType.CARD_ID,
                            url = it.absolutePath,
                            file = it,
                        )
                    )
                }
            )
        }
    }

    /**
     * Entries that are already complete, such as those loaded from the server, never block the
     * save. When nothing is incomplete, the flow goes straight to createOrSaveProfile, which does
     * its own validation.
     */
    private fun uploadAttachment(id: Int? = null) {
        uiErrorState = CreateInsuranceErrorState()

        if (uiState.nationalImages?.filter { !it.isComplete }.isNullOrEmpty() &&
            uiState.cardsImages?.filter { !it.isComplete }.isNullOrEmpty()
        ) {
            createOrSaveProfile(id)
            return
        }

        // Validating before any upload means an invalid form starts no upload at all.
        if (!validateForm()) return

        // Only entries with a local file are uploaded, each in its own collection, over the list
        // as it stood when this method was called.
        uiState.nationalImages?.filter { it.file != null }?.forEach { data ->
            uploadService.uploadInsuranceNationalId(data).onEach { state ->
                Timber.v("state:%s", state)

                // The list is rebuilt from the current uiState on each emission, not from the
                // starting snapshot, so parallel uploads of different files keep each other's
                // progress. The entry whose id matches state.id is removed and the new state is
                // appended, which moves the updated entry to the end.
                var images = ArrayList<AttachFile>()
                images.addAll(uiState.nationalImages?.filter { it.id != state.id } ?: listOf())
                images.add(state)

                // isLoading is set on every progress emission and stays true until the create flow
                // reports back.
                uiState = uiState.copy(
                    isLoading = true,
                    nationalImages = images
                )


                // This check runs after every emission of every upload, so the save can be
                // triggered more than once. createOrSaveProfile cancels its previous job, so only
                // the latest call sends.
                if (uiState.nationalImages?.filter { !it.isComplete }.isNullOrEmpty() &&
                    uiState.cardsImages?.filter { !it.isComplete }.isNullOrEmpty()
                ) {
                    createOrSaveProfile(id)
                }
            }.launchIn(viewModelScope)
        }

        uiState.cardsImages?.filter { it.file != null }?.forEach { data ->
            uploadService.uploadInsuranceCard(data).onEach { state ->
                Timber.v("state:%s", state)

                var images = ArrayList<AttachFile>()
                images.addAll(uiState.cardsImages?.filter { it.id != state.id } ?: listOf())
                images.add(state)

                uiState = uiState.copy(
                    isLoading = true,
                    cardsImages = images
                )


                if (uiState.nationalImages?.filter { !it.isComplete }.isNullOrEmpty() &&
                    uiState.cardsImages?.filter { !it.isComplete }.isNullOrEmpty()
                ) {
                    createOrSaveProfile(id)
                }
            }.launchIn(viewModelScope)
        }


    }

    /**
     * Uses isProviderLoading rather than isLoading, so loading the provider list is tracked apart
     * from loading or saving a profile. Errors still go to the shared apiError.
     */
    private fun fetchProvider() {
        providerUseCase().onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isProviderLoading = true)
                }

                is Resource.Success -> {
                    uiState = uiState.copy(
                        isProviderLoading = false,
                        insuranceProviders = result.data
                    )
                }

                is Resource.Error -> {

                    result.apiError?.let {
                        it.action = { fetchProvider() }
                        it.otherAction = { }
                    }

                    uiState = uiState.copy(
                        isProviderLoading = false,
                        apiError = result.apiError,
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The request is built after the delay from uiState as it stands then, so edits made during
     * the wait are included.
     */
    private fun createOrSaveProfile(id: Int? = null) {
        // Reset any previous error state before validation.
        uiErrorState = CreateInsuranceErrorState()
        // Validate form first.
        if (!validateForm()) return

        // Cancel any in-flight submit so that submits never run concurrently.
        submitJob?.cancel()
        submitJob = viewModelScope.launch {
        delay(700) // Debounce against double-tap double-submit.

        // Only entries with a local file are sent, by name. Server images are not resent; they
        // stay on the profile unless their ids are in deletedImages.
        createInsuranceUseCase.execute(
            CreateInsuranceRequest(
                id = id,
                name = uiState.name,
                other = uiState.otherProvider,
                isDefault = uiState.isDefault,
                provider = uiState.selectedProvider!!.id,
                nationalImages = uiState.nationalImages?.filter { it.file != null }
                    ?.map { it.name }
                    ?: arrayListOf(),
                cardsImages = uiState.cardsImages?.filter { it.file != null }?.map { it.name }
                    ?: arrayListOf(),
                deletedImages = uiState.removesImages
            )
        ).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    // The returned profile is stored together with createdSuccess, which the
                    // screen observes.
                    uiState = uiState.copy(
                        isLoading = false,
                        insuranceProfile = result.data,
                        createdSuccess = true,
                    )
                }

                is Resource.Error -> {

                    result.apiError?.let {
                        // Retry goes through validation and the debounce again before resending.
                        it.action = { createOrSaveProfile(id) }
                        it.otherAction = { }
                    }

                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = result.apiError,
                    )
                }
            }
        }.launchIn(this) // Attach to THIS coroutine, so cancel() aborts the collector.
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. Each list must hold exactly two
     * entries, counting server and local ones together. For example, one national image triggers
     * create_insurance_file_error, while three pass the minimum check and then trigger
     * create_insurance_cards_max_image. A national-image error is reported before any card-image
     * error.
     */
    private fun validateForm(): Boolean {

        if (uiState.name.isNullOrBlank()) {
            uiErrorState = uiErrorState.copy(
                nameErrorState = ErrorState(
                    true, R.string.auth_error_filed_empty
                )
            )
        } else if (uiState.selectedProvider == null) {
            uiErrorState = uiErrorState.copy(
                providerErrorState = ErrorState(
                    true, R.string.create_insurance_no_provider_error
                )
            )
        } else if (uiState.selectedProvider?.id == 25 && uiState.otherProvider.isNullOrBlank()) {
            uiErrorState = uiErrorState.copy(
                otherErrorState = ErrorState(
                    true, R.string.auth_error_filed_empty
                )
            )
        } else if ((uiState.nationalImages == null) || uiState.nationalImages?.size!! < 2) {
            uiErrorState = uiErrorState.copy(
                nationalErrorState = ErrorState(
                    true, R.string.create_insurance_file_error
                )
            )
        } else if ((uiState.cardsImages == null) || uiState.cardsImages?.size!! < 2) {
            uiErrorState = uiErrorState.copy(
                cardsErrorState = ErrorState(
                    true, R.string.create_insurance_file_error
                )
            )
        } else if ((uiState.nationalImages != null) && uiState.nationalImages?.size!! > 2) {
            uiErrorState = uiErrorState.copy(
                nationalErrorState = ErrorState(
                    true, R.string.create_insurance_cards_max_image
                )
            )
        } else if ((uiState.cardsImages != null) && uiState.cardsImages?.size!! > 2) {
            uiErrorState = uiErrorState.copy(
                cardsErrorState = ErrorState(
                    true, R.string.create_insurance_cards_max_image
                )
            )
        } else {
            return true
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the whole scope, which stops any running upload, fetch, delete or submit
        // collection when the ViewModel is cleared.
        viewModelScope.cancel()
    }

}
