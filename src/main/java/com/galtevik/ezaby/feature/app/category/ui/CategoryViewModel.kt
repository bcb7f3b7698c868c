/*
 * Holds the category screen's state and turns CategoryEvent values into changes to it.
 * LoadCategory starts collecting the use case's Resource flow. The open and select events change
 * the selected id and the sub-category list, and LogOpenCategory only sends an analytics event.
 * Every change replaces the whole CategoryState through setUiState, so readers see one consistent
 * copy rather than fields updated one at a time.
 */
package com.galtevik.ezaby.feature.app.category.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.category.domain.usecase.CategoriesUseCase
import com.galtevik.ezaby.feature.app.category.ui.state.CategoryEvent
import com.galtevik.ezaby.feature.app.category.ui.state.CategoryState
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class CategoryViewModel @Inject constructor(
    private val categoryUseCase: CategoriesUseCase,
    private val logger: AnalyticsLogger

    ) : ViewModel() {

    /**
     * Compose state, so composables reading uiState recompose after each setUiState.
     */
    private val uiStateHolder = mutableStateOf(CategoryState())
    private fun setUiState(state: CategoryState) {
        uiStateHolder.value = state
    }

    val uiState: CategoryState
        get() = uiStateHolder.value

    /**
     * Dispatches on the event type; the when covers all four sealed subclasses of CategoryEvent.
     */
    fun onUIEvent(it: CategoryEvent){
        when(it){
            is CategoryEvent.LoadCategory -> {
                loadAllCategories()
            }

            is CategoryEvent.OpenMainCategory -> {
                // The view is logged unconditionally, even when this category is already the
                // selected one.
                logger.logViewCategory(it.category.id,it.category.title)

                setUiState(
                    uiState.copy(
                        selectedId = it.category.id,
                        subCategory = it.category.sub
                    )
                )
            }

            is CategoryEvent.SelectDefaultCategory -> {
                // The sub-categories are looked up in the already loaded mainCategory list. Before
                // loading, or if no category has this id, subCategory becomes null while
                // selectedId is still set.
                setUiState(
                    uiState.copy(
                        selectedId = it.id,
                        subCategory = uiState.mainCategory?.find { category -> category.id == it.id }?.sub
                    )
                )
            }

            is CategoryEvent.LogOpenCategory -> {
                logger.logViewCategory(it.category.id,it.category.title)
            }
        }
    }


    /**
     * Each call starts a separate collection in viewModelScope and does not cancel earlier ones.
     */
    private fun loadAllCategories() {
        logger.logViewCategories()

        categoryUseCase.execute(Unit).onEach {
            // Each emission builds the next state from the current uiState, so fields not named in
            // copy keep their values.
            val state = when(it){
                is Resource.Success -> {
                    // Keep an existing non-zero selection, otherwise select the first category
                    if (it.data!=null && it.data?.firstOrNull()!=null)
                        // For example, with selectedId 5 from an earlier OpenMainCategory, a
                        // reload only swaps mainCategory and keeps subCategory. With null or 0,
                        // the first category's id and sub list are taken instead.
                        if (uiState.selectedId != null && uiState.selectedId!=0)
                            uiState.copy(isLoading = false, mainCategory = it.data)
                        else
                            uiState.copy(isLoading = false,
                                selectedId = it.data!!.first().id,
                                mainCategory = it.data,
                                subCategory = it.data!!.first().sub
                            )
                    else
                        uiState.copy(isLoading = false, mainCategory = it.data)
                }
                is Resource.Error -> {
                    // On error, the previously loaded categories and selection stay as they were;
                    // only the loading flag clears.
                    uiState.copy(isLoading = false)
                }
                is Resource.Loading -> {
                    uiState.copy(isLoading = true)
                }
            }

            setUiState(state)

        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
