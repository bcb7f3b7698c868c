/*
 * Tells Hilt how to build each repository interface the ViewModels use by passing Retrofit APIs,
 * mappers, DAOs and LocalData into the matching Impl class. Installed in ViewModelComponent with
 * no scope annotation, so each injection builds a new repository and the module cannot be reached
 * from singleton-scoped code. Several repositories are built on other repositories: HomeRepo takes
 * BrandRepo and InsuranceRepo, DeliveryCheckoutRepo takes DeliveryPickupRepo, and AuthRepo takes
 * CartRepo and AppRepo, whose bindings sit outside this module. Dagger checks this graph at
 * compile time, so a missing binding or a dependency cycle fails the build instead of failing at
 * runtime.
 */
package com.galtevik.ezaby.core.di

import android.content.Context
import com.galtevik.ezaby.core.database.LocalData
import com.galtevik.ezaby.core.database.dao.BranchDao
import com.galtevik.ezaby.core.database.dao.BrandDao
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao
import com.galtevik.ezaby.core.database.dao.UserDao
import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper
import com.galtevik.ezaby.feature.app.branch.data.mapper.LocationSearchMapper
import com.galtevik.ezaby.feature.app.branch.data.remote.api.DeliveryApi
import com.galtevik.ezaby.feature.app.branch.data.repo.DeliveryPickupRepoImpl
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper
import com.galtevik.ezaby.feature.app.brand.data.remote.api.BrandApi
import com.galtevik.ezaby.feature.app.brand.data.repo.BrandRepoImpl
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimesMapper
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.api.CheckoutDeliveryApi
import com.galtevik.ezaby.feature.checkout.delivery.data.repo.DeliveryCheckOutRepoImpl
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SectionMapper
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SliderMapper
import com.galtevik.ezaby.feature.main.home.data.remote.api.HomeApi
import com.galtevik.ezaby.feature.main.home.data.repo.HomeRepoImpl
import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo
import com.galtevik.ezaby.feature.product.data.mapper.FilterAttrMapper
import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper
import com.galtevik.ezaby.feature.product.data.remote.api.ProductApi
import com.galtevik.ezaby.feature.product.data.repo.ProductRepoImpl
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import com.galtevik.ezaby.feature.product.search.data.remote.api.SearchApi
import com.galtevik.ezaby.feature.product.search.data.repo.SearchRepoImpl
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo
import com.galtevik.ezaby.feature.user.address.data.model.AddressMapper
import com.galtevik.ezaby.feature.user.address.data.remote.api.AddressApi
import com.galtevik.ezaby.feature.user.address.data.repo.AddressRepoImpl
import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo
import com.galtevik.ezaby.feature.user.address.mapper.CityMapper
import com.galtevik.ezaby.feature.user.auth.data.model.mapper.AuthMapper
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi
import com.galtevik.ezaby.feature.user.auth.data.repo.AuthRepoImpl
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProviderMapper
import com.galtevik.ezaby.feature.user.insurance.data.remote.api.InsuranceApi
import com.galtevik.ezaby.feature.user.insurance.data.repo.InsuranceRepoImpl
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper
import com.galtevik.ezaby.feature.user.order.data.mapper.PrescriptionMapper
import com.galtevik.ezaby.feature.user.order.data.remote.api.OrderApi
import com.galtevik.ezaby.feature.user.order.data.repo.OrderRepoImpl
import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo
import com.galtevik.ezaby.feature.user.profile.data.mapper.ProfileAvatarMapper
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper
import com.galtevik.ezaby.feature.user.profile.data.repo.UserRepoImpl
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.galtevik.ezaby.service.upload.UploadService
import com.galtevik.ezaby.service.upload.UploadServiceImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import me.echodev.resizer.Resizer

@Module
@InstallIn(ViewModelComponent::class)
class RepoModule {

    /**
     * Handles sign-in state across local and remote data: it gets the auth API, the user and cart
     * DAOs, LocalData, and the cart and app repositories, so auth changes can reach stored user,
     * cart and settings data.
     */
    @Provides
    fun provideAuthRepo(
        authApi: AuthApi,
        mapper: AuthMapper,
        userDao: UserDao,
        localData: LocalData,
        userMapper: UserMapper,
        cartDao: CartDao,
        cartRepo: CartRepo,
        appRepo: AppRepo
    ): AuthRepo {
        // Arguments are positional and not in parameter order: userDao goes second and mapper
        // third, so reordering either list must keep the Impl constructor's order.
        return AuthRepoImpl(
            authApi,
            userDao,
            mapper,
            localData,
            userMapper,
            cartDao,
            cartRepo,
            appRepo
        )
    }

    /**
     * BranchDao is also passed to the home and checkout repositories, so all three work against
     * the same stored branch data.
     */
    @Provides
    fun provideDeliveryPickupRepo(
        deliveryApi: DeliveryApi,
        branchMapper: BranchMapper,
        searchMapper: LocationSearchMapper,
        localData: LocalData,
        branchDao: BranchDao
    ): DeliveryPickupRepo {
        // branchDao is passed before localData here, the reverse of the provider's parameter
        // order.
        return DeliveryPickupRepoImpl(
            deliveryApi, branchMapper, searchMapper, branchDao, localData
        )
    }


    /**
     * Home needs brand and insurance data as well, so it receives BrandRepo and InsuranceRepo,
     * which Dagger builds through provideBrandRepo and provideInsuranceRepo below.
     */
    @Provides
    fun provideHomeRepo(
        homeApi: HomeApi,
        mapper: SliderMapper,
        categoryMapper: CategoryMapper,
        sectionMapper: SectionMapper,
        localData: LocalData,
        brandRepo: BrandRepo,
        insuranceRepo: InsuranceRepo,
        branchDao: BranchDao
    ): HomeRepo {
        return HomeRepoImpl(
            homeApi, mapper, categoryMapper, sectionMapper, localData, brandRepo, insuranceRepo, branchDao
        )
    }


    /**
     * Pairs the brand API with BrandDao so brand results can be stored locally as well as fetched.
     */
    @Provides
    fun provideBrandRepo(
        brandApi: BrandApi,
        mapper: BrandMapper,
        brandDao: BrandDao
    ): BrandRepo {
        return BrandRepoImpl(brandApi, mapper, brandDao)
    }


    /**
     * Built from the API and its two mappers alone, with no DAO or LocalData.
     */
    @Provides
    fun provideAddressRepo(
        addressApi: AddressApi,
        cityMapper: CityMapper,
        addressMapper: AddressMapper
    ): AddressRepo {
        return AddressRepoImpl(addressApi, cityMapper, addressMapper)
    }


    /**
     * Reuses DeliveryPickupRepo, resolved through provideDeliveryPickupRepo above, and shares
     * OrderMapper with OrderRepo, so checkout results and order history are mapped by the same
     * type.
     */
    @Provides
    fun provideCheckoutRepo(
        api: CheckoutDeliveryApi,
        timesMapper: DeliveryTimesMapper,
        deliveryPickupRepo: DeliveryPickupRepo,
        cartDao: CartDao,
        orderMapper: OrderMapper,
        branchDao: BranchDao
    ): DeliveryCheckoutRepo {
        return DeliveryCheckOutRepoImpl(
            api, timesMapper, deliveryPickupRepo, cartDao, orderMapper, branchDao
        )
    }

    /**
     * Uses AuthApi rather than an API of its own, so profile calls go through the same interface
     * as AuthRepo, and writes through the UserDao that AuthRepo and OrderRepo also receive.
     */
    @Provides
    fun provideUserRepo(
        userMapper: UserMapper,
        authApi: AuthApi,
        userDao: UserDao,
        avatarMapper: ProfileAvatarMapper
    ): UserRepo {
        return UserRepoImpl(userMapper, authApi, userDao, avatarMapper)
    }

    /**
     * Receives UserDao together with the order and prescription mappers, so order calls can reach
     * the stored user record.
     */
    @Provides
    fun provideOrderRepo(
        orderApi: OrderApi,
        orderMapper: OrderMapper,
        prescriptionMapper: PrescriptionMapper,
        userDao: UserDao
    ): OrderRepo {
        return OrderRepoImpl(orderApi, orderMapper, prescriptionMapper, userDao)
    }

    /**
     * Also injected into HomeRepo through provideHomeRepo, so any change to this constructor
     * affects both consumers.
     */
    @Provides
    fun provideInsuranceRepo(
        insuranceApi: InsuranceApi,
        insuranceProviderMapper: InsuranceProviderMapper,
        insuranceProfileMapper: InsuranceProfileMapper,
        insuranceProviderDao: InsuranceProviderDao
    ): InsuranceRepo {
        return InsuranceRepoImpl(
            insuranceApi, insuranceProviderMapper, insuranceProfileMapper, insuranceProviderDao
        )
    }

    /**
     * ProductMapper is shared with SearchRepo, so search results and product listings map through
     * the same type.
     */
    @Provides
    fun provideProductRepo(
        productApi: ProductApi,
        productMapper: ProductMapper,
        filterAttrMapper: FilterAttrMapper
    ): ProductRepo {
        return ProductRepoImpl(productApi, productMapper, filterAttrMapper)
    }

    @Provides
    fun provideSearchRepo(
        searchApi: SearchApi,
        productMapper: ProductMapper
    ): SearchRepo {
        return SearchRepoImpl(searchApi, productMapper)
    }

    /**
     * setQuality returns the Resizer itself, so the configured instance is what gets injected;
     * because the binding is unscoped, each consumer gets its own Resizer at quality 50.
     */
    @Provides
    fun provideResizer(@ApplicationContext context: Context): Resizer {
        return Resizer(context).setQuality(50)
    }

    /**
     * Combines the image Resizer with UserUseCase, so uploads can resize images before using the
     * user logic; UserUseCase comes from a binding outside this module.
     */
    @Provides
    fun provideUploadService(
        resizer: Resizer,
        userUseCase: UserUseCase
    ): UploadService {
        return UploadServiceImpl(resizer, userUseCase)
    }
}
