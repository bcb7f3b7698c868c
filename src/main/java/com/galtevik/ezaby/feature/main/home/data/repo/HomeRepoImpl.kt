/*
 * Loads the home screen's slider, categories and product sections from HomeApi and maps them into
 * domain models, each wrapped in a Flow of Resource by safeApiCallGenericFlow. The slider response
 * also carries version numbers for brands and insurance providers plus a store status, which the
 * code checks against LocalData and BranchDao to clear stale local brands, insurance providers and
 * the saved delivery cycle before returning slides. Category and section calls only fetch and map.
 */
package com.galtevik.ezaby.feature.main.home.data.repo

import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.database.dao.BranchDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SectionMapper
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SliderMapper
import com.galtevik.ezaby.feature.main.home.data.remote.api.HomeApi
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class HomeRepoImpl @Inject constructor(
    private val homeApi: HomeApi,
    private val sliderMapper: SliderMapper,
    private val categoryMapper: CategoryMapper,
    private val sectionMapper: SectionMapper,
    private val localData: LocalData,
    private val brandRepo: BrandRepo,
    private val insuranceRepo: InsuranceRepo,
    private val branchDao: BranchDao
) : HomeRepo, NetworkRemoteServiceCall {

    override fun getSlider(): Flow<Resource<List<Slider>>> {
        return safeApiCallGenericFlow {
            homeApi.homeSliderService().let {
                // When the stored brand version differs from the response's, local home brands are
                // cleared and the new version saved; for example stored 3 and response 4 clears
                // and saves 4, and a null version is saved as 0.
                if (localData.getVersionOfBrands() != it.updateBrands) {
                    brandRepo.deleteHomeBrands()
                    localData.saveVersionOfBrands(it.updateBrands ?: 0)
                }

                // Same versioning rule for insurance providers, kept in its own LocalData slot.
                if (localData.getVersionOfInsurance() != it.updateInsurances) {
                    insuranceRepo.deleteAllLocalProvider()
                    localData.saveVersionOfInsurance(it.updateInsurances ?: 0)
                }

                // Only an explicit false clears the delivery cycle; true or null leaves it in
                // place.
                if ((it.storeStatus) == false) {
                    branchDao.getDeliveryCycle()?.let { cycle -> branchDao.deleteDeliveryCycle(cycle) }
                }

                // A null data list maps to an empty slider list.
                sliderMapper.mapListToModel(it.data ?: ArrayList())
            }
        }
    }

    override fun getCategory(): Flow<Resource<List<Category>>> {
        return safeApiCallGenericFlow {
            categoryMapper.mapDomainListToModel(homeApi.homeCategoryService().data ?: ArrayList())
        }
    }

    override fun getProductSection(offset: Int): Flow<Resource<Section?>> {
        return safeApiCallGenericFlow {
            // Requests one section at offset, maps whatever sections arrive and keeps the first,
            // giving null when data or its section list is missing or empty.
            sectionMapper.mapDomainListToModel(homeApi.getProductSection(offset).data?.sections ?: ArrayList()).firstOrNull()
        }
    }
}
