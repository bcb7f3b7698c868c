/*
 * Wires the app's dependency graph as a tree of Hilt components: one singleton component, then
 * activity-retained, activity, fragment, view, view-with-fragment, service and ViewModel
 * components, each keeping references to its parents. Every component resolves its bindings
 * through a nested SwitchingProvider whose int id picks one constructor or module call. Wrapping
 * such a provider in DoubleCheck.provider keeps the first result for the life of that component,
 * while unwrapped providers and the private helper methods build a new object on each call. The
 * singleton owns storage, networking, analytics and location objects; the ViewModel component
 * builds APIs, mappers, repositories and use cases on top of them; activity and service components
 * inject fields into platform objects. build() needs an ApplicationContextModule, and a child
 * component can only be made through its parent's builder method.
 */
package com.galtevik.ezaby.app;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.galtevik.ezaby.app.fcm.MyFirebaseMessagingService;
import com.galtevik.ezaby.app.fcm.MyFirebaseMessagingService_MembersInjector;
import com.galtevik.ezaby.app.update_check.AppUpdate;
import com.galtevik.ezaby.core.compose.ui.browser.CustomWebViewClient;
import com.galtevik.ezaby.core.database.AppDatabase;
import com.galtevik.ezaby.core.database.LocalData;
import com.galtevik.ezaby.core.database.dao.BranchDao;
import com.galtevik.ezaby.core.database.dao.BrandDao;
import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao;
import com.galtevik.ezaby.core.database.dao.SettingDao;
import com.galtevik.ezaby.core.database.dao.UserDao;
import com.galtevik.ezaby.core.di.ApiModule;
import com.galtevik.ezaby.core.di.ApiModule_ProvideAddressApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideAuthApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideBrandApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideCheckoutDeliveryApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideDeliveryOrPickupAPIFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideHomeApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideInsuranceApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideOrderApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideProductApiFactory;
import com.galtevik.ezaby.core.di.ApiModule_ProvideSearchApiFactory;
import com.galtevik.ezaby.core.di.AppModule;
import com.galtevik.ezaby.core.di.AppModule_ProvideAnalyticsFactory;
import com.galtevik.ezaby.core.di.AppModule_ProvideAppApiFactory;
import com.galtevik.ezaby.core.di.AppModule_ProvideAppRepoFactory;
import com.galtevik.ezaby.core.di.AppModule_ProvideFusedLocationClientFactory;
import com.galtevik.ezaby.core.di.AppModule_ProvideLanguageFactory;
import com.galtevik.ezaby.core.di.AppModule_ProvideLocationServiceFactory;
import com.galtevik.ezaby.core.di.AppModule_ProvideSharedPreferenceFactory;
import com.galtevik.ezaby.core.di.AppModule_ProviderFireBaseAnalyticsFactory;
import com.galtevik.ezaby.core.di.AppModule_ProvidesShardFactory;
import com.galtevik.ezaby.core.di.AuthModule;
import com.galtevik.ezaby.core.di.AuthModule_ProvideGoogleAuthFactory;
import com.galtevik.ezaby.core.di.AuthModule_ProvideGoogleOptionsFactory;
import com.galtevik.ezaby.core.di.AuthModule_ProvideGoogleSignInClientFactory;
import com.galtevik.ezaby.core.di.CartModule;
import com.galtevik.ezaby.core.di.CartModule_ProvideCartApiFactory;
import com.galtevik.ezaby.core.di.CartModule_ProvideCartRepoFactory;
import com.galtevik.ezaby.core.di.CartModule_ProvideProductCartMapperFactory;
import com.galtevik.ezaby.core.di.DatabaseModule;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideBranchDaoFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideBrandDaoFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideCartDaoFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideCategoryApiFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideCategoryRepoFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideDataBaseFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideInsuranceProviderDaoFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideRealmConfigFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideRealmFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideSettingDaoFactory;
import com.galtevik.ezaby.core.di.DatabaseModule_ProvideUserDaoFactory;
import com.galtevik.ezaby.core.di.NetworkModule;
import com.galtevik.ezaby.core.di.NetworkModule_ProvideChuckerFactory;
import com.galtevik.ezaby.core.di.NetworkModule_ProvideConnectivityManagerFactory;
import com.galtevik.ezaby.core.di.NetworkModule_ProvideGsonFactory;
import com.galtevik.ezaby.core.di.NetworkModule_ProvideNetworkInterceptorFactory;
import com.galtevik.ezaby.core.di.NetworkModule_ProvideOKHTTPInstanceAuthenFactory;
import com.galtevik.ezaby.core.di.NetworkModule_ProvideOKHTTPInstanceFactory;
import com.galtevik.ezaby.core.di.NetworkModule_ProvideRetrofitInstanceFactory;
import com.galtevik.ezaby.core.di.RepoModule;
import com.galtevik.ezaby.core.di.RepoModule_ProvideAddressRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideAuthRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideBrandRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideCheckoutRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideDeliveryPickupRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideHomeRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideInsuranceRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideOrderRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideProductRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideResizerFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideSearchRepoFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideUploadServiceFactory;
import com.galtevik.ezaby.core.di.RepoModule_ProvideUserRepoFactory;
import com.galtevik.ezaby.core.network.NetworkHelper;
import com.galtevik.ezaby.core.network.interceptor.AuthenticatorInterceptor;
import com.galtevik.ezaby.core.network.interceptor.NetworkInterceptor;
import com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel;
import com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper;
import com.galtevik.ezaby.feature.app.branch.data.mapper.LocationSearchMapper;
import com.galtevik.ezaby.feature.app.branch.data.remote.api.DeliveryApi;
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.AreaBranchesUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryBranchUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.MapLocationUseCase;
import com.galtevik.ezaby.feature.app.branch.domain.usecase.PickupBranchesUseCase;
import com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel;
import com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity;
import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper;
import com.galtevik.ezaby.feature.app.brand.data.remote.api.BrandApi;
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo;
import com.galtevik.ezaby.feature.app.brand.domain.usecase.BrandsUseCase;
import com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel;
import com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryDBMapper;
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper;
import com.galtevik.ezaby.feature.app.category.data.remote.api.CategoryApi;
import com.galtevik.ezaby.feature.app.category.domain.repo.CategoryRepo;
import com.galtevik.ezaby.feature.app.category.domain.usecase.CategoriesUseCase;
import com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel;
import com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.app.setting.data.model.SettingMapper;
import com.galtevik.ezaby.feature.app.setting.data.remote.AppApi;
import com.galtevik.ezaby.feature.app.setting.domain.repo.AppRepo;
import com.galtevik.ezaby.feature.app.setting.domain.usecase.AppSettingUseCase;
import com.galtevik.ezaby.feature.app.setting.domain.usecase.UpdateFcmUseCase;
import com.galtevik.ezaby.feature.browser.BrowserActivity;
import com.galtevik.ezaby.feature.browser.BrowserActivity_MembersInjector;
import com.galtevik.ezaby.feature.browser.BrowserViewModel;
import com.galtevik.ezaby.feature.browser.BrowserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity;
import com.galtevik.ezaby.feature.checkout.cart.CartViewModel;
import com.galtevik.ezaby.feature.checkout.cart.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.checkout.cart.data.local.CartDao;
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.CartItemMapper;
import com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.ProductCartMapper;
import com.galtevik.ezaby.feature.checkout.cart.data.remote.api.CartApi;
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.AddToCartUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartDetailsUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.DeleteFromCartUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.LoseOfferUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.SyncCartDetailsUseCase;
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.SyncCartItemsUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel;
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimesMapper;
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.api.CheckoutDeliveryApi;
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.CheckPromoCodeUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.DeliveryTimesUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.PlaceOrderUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.PrescriptionOrderUseCase;
import com.galtevik.ezaby.feature.checkout.delivery.domain.usecase.ShippingFeesUseCase;
import com.galtevik.ezaby.feature.checkout.online_payment.OnlinePaymentActivity;
import com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel;
import com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel;
import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.main.MainActivity;
import com.galtevik.ezaby.feature.main.MainViewModel;
import com.galtevik.ezaby.feature.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.main.home.HomeViewModel;
import com.galtevik.ezaby.feature.main.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SectionMapper;
import com.galtevik.ezaby.feature.main.home.data.model.mapper.SliderMapper;
import com.galtevik.ezaby.feature.main.home.data.remote.api.HomeApi;
import com.galtevik.ezaby.feature.main.home.domain.repo.HomeRepo;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeBrandsUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeCategoryUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeInsuranceProviderUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.HomeProductSectionUseCase;
import com.galtevik.ezaby.feature.main.home.domain.usecase.SliderUseCase;
import com.galtevik.ezaby.feature.main.more.MoreViewModel;
import com.galtevik.ezaby.feature.main.more.MoreViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.product.ProductMainViewModel;
import com.galtevik.ezaby.feature.product.ProductMainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.product.activity.ProductActivity;
import com.galtevik.ezaby.feature.product.activity.SearchActivity;
import com.galtevik.ezaby.feature.product.activity.SearchActivity_MembersInjector;
import com.galtevik.ezaby.feature.product.data.mapper.FilterAttrMapper;
import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper;
import com.galtevik.ezaby.feature.product.data.remote.api.ProductApi;
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo;
import com.galtevik.ezaby.feature.product.domain.usecase.ArrivalProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.BrandsProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.CategoryProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.ChangeFavouriteUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FavouriteProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FilterAttrUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FilterProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.FrequentlyProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.NotifyProductUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.OfferRelatedProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.OffersProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.ProductDetailsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.RelatedProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.SectionProductsUseCase;
import com.galtevik.ezaby.feature.product.domain.usecase.SliderProductsUseCase;
import com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel;
import com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel;
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.product.search.SearchViewModel;
import com.galtevik.ezaby.feature.product.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.product.search.data.remote.api.SearchApi;
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo;
import com.galtevik.ezaby.feature.product.search.domain.usecase.AutoCompleteSearchUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.PopularSearchUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.RecentSearchUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.RemoveRecentSearchUseCase;
import com.galtevik.ezaby.feature.product.search.domain.usecase.SearchUseCase;
import com.galtevik.ezaby.feature.splash.activity.SplashActivity;
import com.galtevik.ezaby.feature.splash.activity.SplashActivity_MembersInjector;
import com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel;
import com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel;
import com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.activity.AuthActivity;
import com.galtevik.ezaby.feature.user.activity.UserActivity;
import com.galtevik.ezaby.feature.user.address.data.model.AddressMapper;
import com.galtevik.ezaby.feature.user.address.data.remote.api.AddressApi;
import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo;
import com.galtevik.ezaby.feature.user.address.domain.usecase.AddressUseCase;
import com.galtevik.ezaby.feature.user.address.domain.usecase.CityAreaUseCase;
import com.galtevik.ezaby.feature.user.address.domain.usecase.CreateOrUpdateAddressUseCase;
import com.galtevik.ezaby.feature.user.address.mapper.AreaMapper;
import com.galtevik.ezaby.feature.user.address.mapper.CityMapper;
import com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel;
import com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel;
import com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel;
import com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.auth.data.model.mapper.AuthMapper;
import com.galtevik.ezaby.feature.user.auth.data.remote.api.AuthApi;
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthRepo;
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthService;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.ChangePasswordUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.CreateUserSession;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.DeleteAccountUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.LoginUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.LogoutUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.RegistrationUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.SendOtpUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.SocialLoginUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.ValidForgetPasswordUseCase;
import com.galtevik.ezaby.feature.user.auth.domain.usecase.VerifyOtpUseCase;
import com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel;
import com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordViewModel;
import com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel;
import com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel;
import com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel;
import com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper;
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProviderMapper;
import com.galtevik.ezaby.feature.user.insurance.data.remote.api.InsuranceApi;
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.CreateInsuranceProfileUseCase;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.DeleteInsuranceProfileUseCase;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileListUseCase;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileUseCase;
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProviderUseCase;
import com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel;
import com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.insurance.screens.list.InsuranceListViewModel;
import com.galtevik.ezaby.feature.user.insurance.screens.list.InsuranceListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel;
import com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderItemMapper;
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper;
import com.galtevik.ezaby.feature.user.order.data.mapper.PrescriptionMapper;
import com.galtevik.ezaby.feature.user.order.data.remote.api.OrderApi;
import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo;
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelReasonUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.ChangePaymentStatusUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.CurrentOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.EditOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.FetchOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.OrderDetailsUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.PrescriptionUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReOrderUseCase;
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReturnOrderUseCase;
import com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel;
import com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel;
import com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.profile.ProfileViewModel;
import com.galtevik.ezaby.feature.user.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.profile.data.mapper.ProfileAvatarMapper;
import com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper;
import com.galtevik.ezaby.feature.user.profile.domain.repo.UserRepo;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditPasswordUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditProfileImageUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditProfileUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.ProfileDataUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.SyncUserUseCase;
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase;
import com.galtevik.ezaby.feature.user.profile.ui.edit.EditProfileViewModel;
import com.galtevik.ezaby.feature.user.profile.ui.edit.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel;
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.galtevik.ezaby.service.location.LocationService;
import com.galtevik.ezaby.service.logger.AnalyticsLogger;
import com.galtevik.ezaby.service.upload.UploadService;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.realm.kotlin.Realm;
import io.realm.kotlin.RealmConfiguration;

import java.util.Map;
import java.util.Set;

import me.echodev.resizer.Resizer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for the singleton graph; it holds no state itself, and all graph state lives in the
 * nested SingletonCImpl returned by Builder.build().
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private so the graph can only be started through builder(), which keeps module setup in one
   * place.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, so two builds yield two independent graphs, each with
   * its own set of DoubleCheck-memoized singletons such as the Retrofit instance and the
   * databases.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules for the singleton component. Only applicationContextModule must be
   * supplied; the other four are filled with default instances in build() when left unset.
   */
  public static final class Builder {
    private CartModule cartModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Each setter stores its module after Preconditions.checkNotNull, which throws on null, so a
     * null module fails here instead of later inside a provider call.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The application context supplied here is the one every context-needing singleton reads:
     * SharedPreferences, ConnectivityManager, AppDatabase, Chucker, the location client, the
     * Resizer and the Google sign-in client.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder cartModule(CartModule cartModule) {
      this.cartModule = Preconditions.checkNotNull(cartModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Defaults the optional modules, checks that the context module is present, then creates the
     * component. A second call on the same Builder reuses the modules already stored but still
     * makes a new SingletonCImpl with its own memoized providers.
     */
    public App_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws when applicationContextModule() was never called, because no default context can be
      // made; the optional modules before and after this check are simply constructed with new.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (cartModule == null) {
        this.cartModule = new CartModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Argument order follows the SingletonCImpl constructor (app, context, cart, database,
      // network), not the order the fields are declared in, so edits to either must keep the two
      // lined up.
      return new SingletonCImpl(appModule, applicationContextModule, cartModule, databaseModule, networkModule);
    }
  }

  /**
   * Builds the activity-retained component, the parent of every activity and ViewModel component
   * made for one retained activity scope. It keeps the singleton so the child can reach shared
   * bindings.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // The holder is required; null is rejected here and a missing call is rejected in build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * A new AuthModule is made for each retained component, so Google sign-in objects built
     * through it belong to that scope and are not shared app-wide.
     */
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, new AuthModule(), savedStateHandleHolder);
    }
  }

  /**
   * Builds a service component for one Service instance; the only service injected through it here
   * is the messaging service handled in ServiceCImpl.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Fails with IllegalStateException when service(...) was not called before build().
     */
    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds one activity component, tying it to both the singleton and the retained component so
   * ViewModels and retained bindings stay reachable from the activity.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * The activity is mandatory because AppUpdate, provided by this component, is constructed from
     * it.
     */
    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a component for a View attached directly to an activity; it carries the three ancestor
   * components but adds no bindings of its own.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds a fragment component under a given activity component; the fragment's ViewModel factory
   * is later taken from that activity.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a component for a View that lives inside a fragment, so it is chained below the
   * fragment component as well as the activity one.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds one ViewModel component per ViewModel creation. Both the SavedStateHandle and the
   * ViewModelLifecycle must be set before build().
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Creates fresh ApiModule and RepoModule instances for every ViewModel component, so every
     * API, repository and mapper made inside belongs to that single ViewModel's graph.
     */
    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new ApiModule(), new RepoModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component that outlives configuration changes of one activity; it memoizes the retained
   * lifecycle and the CustomWebViewClient, and builds Google sign-in objects on demand for
   * LoginViewModel.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    /**
     * Self-reference handed to child builders and SwitchingProvider instances so they can call
     * back into this component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final AuthModule authModule;

    /**
     * Memoized by DoubleCheck, so getActivityRetainedLifecycle() returns the same object for the
     * whole retained scope.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Memoized per retained scope; BrowserActivity instances under the same retained component
     * receive the same web client.
     */
    private Provider<CustomWebViewClient> customWebViewClientProvider;

    private final SingletonCImpl singletonCImpl;

    /**
     * Stores the parents and modules first, because initialize creates SwitchingProvider objects
     * that read singletonCImpl when first asked for a value.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, AuthModule authModule,
        SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonCImpl = singletonCImpl;
      this.authModule = authModule;
      initialize(authModule, savedStateHandleHolder);

    }

    /**
     * Builds a new GoogleSignInClient on every call from the application context and options from
     * the same AuthModule; nothing here caches it.
     */
    private GoogleSignInClient googleSignInClient() {
      return AuthModule_ProvideGoogleSignInClientFactory.provideGoogleSignInClient(authModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), AuthModule_ProvideGoogleOptionsFactory.provideGoogleOptions(authModule));
    }

    /**
     * Wraps a freshly built sign-in client in an AuthService; called once for each LoginViewModel
     * created (case 36 of the ViewModel switch), so each LoginViewModel gets its own instance.
     */
    private AuthService authService() {
      return AuthModule_ProvideGoogleAuthFactory.provideGoogleAuth(authModule, googleSignInClient());
    }

    /**
     * Only assigns provider fields; no object is built until a provider's get() runs, so the order
     * of these assignments does not change what is created.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AuthModule authModule,
        final SavedStateHandleHolder savedStateHandleHolder) {
      // Id 0 must match the lifecycle case in this class's SwitchingProvider; renumbering one
      // without the other makes get() build the wrong type or throw AssertionError.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.customWebViewClientProvider = DoubleCheck.provider(new SwitchingProvider<CustomWebViewClient>(singletonCImpl, activityRetainedCImpl, 1));
    }

    /**
     * Each call returns a new builder, so every activity instance gets its own ActivityCImpl while
     * sharing this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Resolves this component's two bindings by id. Holding only the id and component references
     * keeps each provider small; the real object is made only when get() is called.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 and 1 match the values passed in initialize; any other id is a wiring mistake and
        // ends in AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // com.galtevik.ezaby.core.compose.ui.browser.CustomWebViewClient 
          // Takes the app-wide LocalData from the singleton, so every web client reads the same
          // stored data as the rest of the app.
          return (T) new CustomWebViewClient(singletonCImpl.providesShardProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View-in-fragment component with no bindings of its own; it only keeps the ancestor chain so
   * lookups can climb to the fragment, activity, retained and singleton scopes.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment component that adds no bindings; it hands out view builders and borrows the ViewModel
   * factory from its activity.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so fragment-scoped ViewModels are built with the same key set and
     * a ViewModelCBuilder tied to the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * New builder per call; each nested view gets a separate ViewWithFragmentCImpl linked to this
     * fragment.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for an activity-attached View; like the fragment view component it holds only the
   * ancestor chain.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-activity component: memoizes AppUpdate for its activity, performs field injection for the
   * activities that have injected members, and supplies the ViewModel factory and builders for
   * child components.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    /**
     * Kept because AppUpdate is constructed from the activity itself.
     */
    private final Activity activity;

    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Memoized per activity component, so SplashActivity receives one AppUpdate for that activity
     * even if injection is repeated.
     */
    private Provider<AppUpdate> appUpdateProvider;

    /**
     * The activity is stored before initialize so the AppUpdate provider can read it later through
     * activityCImpl.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      this.appUpdateProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdate>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    /**
     * Forwards to the private helper that sets the web client and LocalData fields.
     */
    @Override
    public void injectBrowserActivity(BrowserActivity browserActivity) {
      injectBrowserActivity2(browserActivity);
    }

    /**
     * Empty bodies here, and for the other activities below without a helper call, mean those
     * classes declare no injected fields; they still go through the component so their ViewModels
     * can be created.
     */
    @Override
    public void injectAuthActivity(AuthActivity authActivity) {
    }

    @Override
    public void injectUserActivity(UserActivity userActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
      injectSearchActivity2(searchActivity);
    }

    @Override
    public void injectOnlinePaymentActivity(OnlinePaymentActivity onlinePaymentActivity) {
    }

    @Override
    public void injectCheckOutActivity(CheckOutActivity checkOutActivity) {
    }

    @Override
    public void injectPickPointActivity(PickPointActivity pickPointActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectProductActivity(ProductActivity productActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    /**
     * Returns a new factory-of-factories on each call, built from the set of ViewModel keys and a
     * new ViewModelCBuilder; each ViewModel created through it gets its own ViewModelCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns the fully qualified class names of the 36 ViewModels this graph can build. The set
     * must name the same classes as the map in ViewModelCImpl.getHiltViewModelMap; two entries are
     * spelled out with packages because two CreatePasswordViewModel and two PrescriptionViewModel
     * classes share simple names.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(AddressListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrandViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrowserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CategoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChangeBranchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheckoutDeliveryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateInsuranceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreatePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForgetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InsuranceListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InsuranceProvidersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MapAddressViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrderListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PickPointViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PrescriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VerifyViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Every call yields a new builder; callers that build from it get a ViewModel component
     * independent of any earlier one.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the memoized web client from the retained scope and the singleton LocalData, then
     * returns the same instance for chaining.
     */
    private BrowserActivity injectBrowserActivity2(BrowserActivity instance) {
      BrowserActivity_MembersInjector.injectWebClient(instance, activityRetainedCImpl.customWebViewClientProvider.get());
      BrowserActivity_MembersInjector.injectLocalData(instance, singletonCImpl.providesShardProvider.get());
      return instance;
    }

    /**
     * Injects the singleton AnalyticsLogger, the same instance the ViewModels receive, so search
     * events go through one logger.
     */
    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      SearchActivity_MembersInjector.injectLogger(instance, singletonCImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Injects the AppUpdate memoized for this activity component; AppUpdate is constructed from
     * the activity passed to the builder.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectAppUpdate(instance, appUpdateProvider.get());
      return instance;
    }

    /**
     * Resolves the one activity-level binding by id; id 0 builds AppUpdate, any other id throws
     * AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.galtevik.ezaby.app.update_check.AppUpdate 
          // Reads the stored activity from the component, not from a parameter, which is why
          // ActivityCImpl keeps the activity field.
          return (T) new AppUpdate(activityCImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-ViewModel component. It memoizes 18 mappers for its lifetime, exposes 36 ViewModel
   * providers by class name, and builds APIs, repositories and use cases on demand through the
   * private helpers, each call producing a new object.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * Fresh for each component (see ViewModelCBuilder.build), passed to every repository factory
     * call below.
     */
    private final RepoModule repoModule;

    /**
     * Fresh per component; each API helper passes it with the singleton Retrofit to the module's
     * provider method.
     */
    private final ApiModule apiModule;

    /**
     * Passed into every SwitchingProvider so cases can call this component's helper methods and
     * mapper providers.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Mapper providers are wrapped in DoubleCheck in initialize, so each mapper is built at most
     * once per ViewModel component and shared by every repository built inside it.
     */
    private Provider<AreaMapper> areaMapperProvider;

    private Provider<CityMapper> cityMapperProvider;

    private Provider<AddressMapper> addressMapperProvider;

    /**
     * ViewModel providers are left unwrapped, so each get() constructs a new ViewModel together
     * with new use cases and repositories.
     */
    private Provider<AddressListViewModel> addressListViewModelProvider;

    private Provider<BrandMapper> brandMapperProvider;

    private Provider<BrandViewModel> brandViewModelProvider;

    private Provider<BrowserViewModel> browserViewModelProvider;

    private Provider<ProfileAvatarMapper> profileAvatarMapperProvider;

    private Provider<UserMapper> userMapperProvider;

    private Provider<ProductMapper> productMapperProvider;

    private Provider<FilterAttrMapper> filterAttrMapperProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    private Provider<CategoryViewModel> categoryViewModelProvider;

    private Provider<LocationSearchMapper> locationSearchMapperProvider;

    private Provider<ChangeBranchViewModel> changeBranchViewModelProvider;

    private Provider<DeliveryTimesMapper> deliveryTimesMapperProvider;

    private Provider<OrderItemMapper> orderItemMapperProvider;

    private Provider<InsuranceProviderMapper> insuranceProviderMapperProvider;

    private Provider<InsuranceProfileMapper> insuranceProfileMapperProvider;

    private Provider<OrderMapper> orderMapperProvider;

    private Provider<CheckoutDeliveryViewModel> checkoutDeliveryViewModelProvider;

    private Provider<CreateAddressViewModel> createAddressViewModelProvider;

    private Provider<CreateInsuranceViewModel> createInsuranceViewModelProvider;

    private Provider<AuthMapper> authMapperProvider;

    private Provider<CreatePasswordViewModel> createPasswordViewModelProvider;

    private Provider<com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel> createPasswordViewModelProvider2;

    private Provider<EditPasswordViewModel> editPasswordViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<ForgetPasswordViewModel> forgetPasswordViewModelProvider;

    private Provider<SliderMapper> sliderMapperProvider;

    private Provider<SectionMapper> sectionMapperProvider;

    private Provider<PrescriptionMapper> prescriptionMapperProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<InsuranceListViewModel> insuranceListViewModelProvider;

    private Provider<InsuranceProvidersViewModel> insuranceProvidersViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MapAddressViewModel> mapAddressViewModelProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<OrderDetailsViewModel> orderDetailsViewModelProvider;

    private Provider<OrderListViewModel> orderListViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<PickPointViewModel> pickPointViewModelProvider;

    private Provider<PrescriptionViewModel> prescriptionViewModelProvider;

    private Provider<com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel> prescriptionViewModelProvider2;

    private Provider<ProductDetailsViewModel> productDetailsViewModelProvider;

    private Provider<ProductListViewModel> productListViewModelProvider;

    private Provider<ProductMainViewModel> productMainViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<VerifyViewModel> verifyViewModelProvider;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stores modules and parents before initialize, since the providers created there read these
     * fields when first resolved.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ApiModule apiModule, RepoModule repoModule,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.repoModule = repoModule;
      this.apiModule = apiModule;
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(apiModule, repoModule, savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new AddressApi from the singleton Retrofit on each call; the Retrofit itself is
     * memoized in the singleton.
     */
    private AddressApi addressApi() {
      return ApiModule_ProvideAddressApiFactory.provideAddressApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Not memoized: every call makes a new BranchMapper with the language string as read at that
     * moment and the singleton LocationService. AddressMapper and OrderMapper keep the one they
     * received when first built.
     */
    private BranchMapper branchMapper() {
      return new BranchMapper(singletonCImpl.namedString(), singletonCImpl.provideLocationServiceProvider.get());
    }

    /**
     * Combines a fresh AddressApi with the component's memoized CityMapper and AddressMapper, so
     * all address repositories in one ViewModel share mapper instances but not API or repository
     * instances.
     */
    private AddressRepo addressRepo() {
      return RepoModule_ProvideAddressRepoFactory.provideAddressRepo(repoModule, addressApi(), cityMapperProvider.get(), addressMapperProvider.get());
    }

    /**
     * Each call wraps a new AddressRepo; AddressListViewModel and CheckoutDeliveryViewModel each
     * trigger one such call.
     */
    private AddressUseCase addressUseCase() {
      return new AddressUseCase(addressRepo());
    }

    private BrandApi brandApi() {
      return ApiModule_ProvideBrandApiFactory.provideBrandApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Joins the remote BrandApi, the memoized BrandMapper and a BrandDao read from the singleton
     * AppDatabase, so brand data can be served from both network and local storage.
     */
    private BrandRepo brandRepo() {
      return RepoModule_ProvideBrandRepoFactory.provideBrandRepo(repoModule, brandApi(), brandMapperProvider.get(), singletonCImpl.brandDao());
    }

    private BrandsUseCase brandsUseCase() {
      return new BrandsUseCase(brandRepo());
    }

    /**
     * The cart use cases below each call singletonCImpl.cartRepo(), which runs the CartModule
     * provider method again every time; building CartViewModel (case 7) makes six such calls.
     */
    private CartDetailsUseCase cartDetailsUseCase() {
      return new CartDetailsUseCase(singletonCImpl.cartRepo());
    }

    private SyncCartDetailsUseCase syncCartDetailsUseCase() {
      return new SyncCartDetailsUseCase(singletonCImpl.cartRepo());
    }

    private AddToCartUseCase addToCartUseCase() {
      return new AddToCartUseCase(singletonCImpl.cartRepo());
    }

    private DeleteFromCartUseCase deleteFromCartUseCase() {
      return new DeleteFromCartUseCase(singletonCImpl.cartRepo());
    }

    private CartItemsUseCase cartItemsUseCase() {
      return new CartItemsUseCase(singletonCImpl.cartRepo());
    }

    private AuthApi authApi() {
      return ApiModule_ProvideAuthApiFactory.provideAuthApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Uses the memoized UserMapper and ProfileAvatarMapper with a fresh AuthApi and a UserDao from
     * the singleton database. Because UserMapper itself wraps the memoized ProfileAvatarMapper,
     * both refer to one avatar mapper within a component.
     */
    private UserRepo userRepo() {
      return RepoModule_ProvideUserRepoFactory.provideUserRepo(repoModule, userMapperProvider.get(), authApi(), singletonCImpl.userDao(), profileAvatarMapperProvider.get());
    }

    /**
     * userUseCase is requested by many ViewModels; each call wraps a new UserRepo, and the local
     * data behind it is shared only through the singleton AppDatabase.
     */
    private UserUseCase userUseCase() {
      return new UserUseCase(userRepo());
    }

    private ProductApi productApi() {
      return ApiModule_ProvideProductApiFactory.provideProductApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Shares the component's ProductMapper and FilterAttrMapper; searchRepo uses the same
     * ProductMapper, so ProductListViewModel's product and search use cases map results with one
     * instance.
     */
    private ProductRepo productRepo() {
      return RepoModule_ProvideProductRepoFactory.provideProductRepo(repoModule, productApi(), productMapperProvider.get(), filterAttrMapperProvider.get());
    }

    private OfferRelatedProductsUseCase offerRelatedProductsUseCase() {
      return new OfferRelatedProductsUseCase(productRepo());
    }

    /**
     * Uses the cart repository rather than the product repository, unlike
     * offerRelatedProductsUseCase just above, so cart and offer changes go through the same
     * CartRepo provider method.
     */
    private LoseOfferUseCase loseOfferUseCase() {
      return new LoseOfferUseCase(singletonCImpl.cartRepo());
    }

    /**
     * Uses a CategoryRepo built in the singleton from the Realm store; a new repository object is
     * still made on each call.
     */
    private CategoriesUseCase categoriesUseCase() {
      return new CategoriesUseCase(singletonCImpl.categoryRepo());
    }

    private CityAreaUseCase cityAreaUseCase() {
      return new CityAreaUseCase(addressRepo());
    }

    private DeliveryApi deliveryApi() {
      return ApiModule_ProvideDeliveryOrPickupAPIFactory.provideDeliveryOrPickupAPI(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Builds a new DeliveryPickupRepo with a fresh BranchMapper, the memoized
     * LocationSearchMapper, singleton LocalData and a BranchDao. Several use cases call it, so
     * CheckoutDeliveryViewModel triggers six constructions: one for deliveryCycleUseCase and one
     * inside each of five deliveryCheckoutRepo calls.
     */
    private DeliveryPickupRepo deliveryPickupRepo() {
      return RepoModule_ProvideDeliveryPickupRepoFactory.provideDeliveryPickupRepo(repoModule, deliveryApi(), branchMapper(), locationSearchMapperProvider.get(), singletonCImpl.providesShardProvider.get(), singletonCImpl.branchDao());
    }

    private AreaBranchesUseCase areaBranchesUseCase() {
      return new AreaBranchesUseCase(deliveryPickupRepo());
    }

    private DeliveryCycleUseCase deliveryCycleUseCase() {
      return new DeliveryCycleUseCase(deliveryPickupRepo());
    }

    private PickupBranchesUseCase pickupBranchesUseCase() {
      return new PickupBranchesUseCase(deliveryPickupRepo());
    }

    private CheckoutDeliveryApi checkoutDeliveryApi() {
      return ApiModule_ProvideCheckoutDeliveryApiFactory.provideCheckoutDeliveryApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Each checkout repository gets its own new DeliveryPickupRepo, the Realm-backed CartDao, a
     * BranchDao and the memoized DeliveryTimesMapper and OrderMapper.
     */
    private DeliveryCheckoutRepo deliveryCheckoutRepo() {
      return RepoModule_ProvideCheckoutRepoFactory.provideCheckoutRepo(repoModule, checkoutDeliveryApi(), deliveryTimesMapperProvider.get(), deliveryPickupRepo(), singletonCImpl.cartDao(), orderMapperProvider.get(), singletonCImpl.branchDao());
    }

    /**
     * The five checkout use cases from here to shippingFeesUseCase each call
     * deliveryCheckoutRepo(), so they hold five different repository objects.
     */
    private DeliveryTimesUseCase deliveryTimesUseCase() {
      return new DeliveryTimesUseCase(deliveryCheckoutRepo());
    }

    private PlaceOrderUseCase placeOrderUseCase() {
      return new PlaceOrderUseCase(deliveryCheckoutRepo());
    }

    private PrescriptionOrderUseCase prescriptionOrderUseCase() {
      return new PrescriptionOrderUseCase(deliveryCheckoutRepo());
    }

    private CheckPromoCodeUseCase checkPromoCodeUseCase() {
      return new CheckPromoCodeUseCase(deliveryCheckoutRepo());
    }

    private ShippingFeesUseCase shippingFeesUseCase() {
      return new ShippingFeesUseCase(deliveryCheckoutRepo());
    }

    private CreateOrUpdateAddressUseCase createOrUpdateAddressUseCase() {
      return new CreateOrUpdateAddressUseCase(addressRepo());
    }

    private InsuranceApi insuranceApi() {
      return ApiModule_ProvideInsuranceApiFactory.provideInsuranceApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Shares the memoized provider and profile mappers; InsuranceProfileMapper holds the same
     * InsuranceProviderMapper passed here, so both views of a provider come from one mapper within
     * the component.
     */
    private InsuranceRepo insuranceRepo() {
      return RepoModule_ProvideInsuranceRepoFactory.provideInsuranceRepo(repoModule, insuranceApi(), insuranceProviderMapperProvider.get(), insuranceProfileMapperProvider.get(), singletonCImpl.insuranceProviderDao());
    }

    private InsuranceProviderUseCase insuranceProviderUseCase() {
      return new InsuranceProviderUseCase(insuranceRepo());
    }

    private CreateInsuranceProfileUseCase createInsuranceProfileUseCase() {
      return new CreateInsuranceProfileUseCase(insuranceRepo());
    }

    private InsuranceProfileUseCase insuranceProfileUseCase() {
      return new InsuranceProfileUseCase(insuranceRepo());
    }

    private DeleteInsuranceProfileUseCase deleteInsuranceProfileUseCase() {
      return new DeleteInsuranceProfileUseCase(insuranceRepo());
    }

    /**
     * A new Resizer on each call, built from the application context held by the singleton.
     */
    private Resizer resizer() {
      return RepoModule_ProvideResizerFactory.provideResizer(repoModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Combines a fresh Resizer with a fresh UserUseCase; used by CreateInsuranceViewModel and the
     * checkout PrescriptionViewModel.
     */
    private UploadService uploadService() {
      return RepoModule_ProvideUploadServiceFactory.provideUploadService(repoModule, resizer(), userUseCase());
    }

    /**
     * The widest repository: it joins auth API, mappers, user and cart DAOs, LocalData, a new
     * CartRepo and a new AppRepo, so auth actions can touch user, cart and settings storage from
     * one place. Every auth use case below builds its own.
     */
    private AuthRepo authRepo() {
      return RepoModule_ProvideAuthRepoFactory.provideAuthRepo(repoModule, authApi(), authMapperProvider.get(), singletonCImpl.userDao(), singletonCImpl.providesShardProvider.get(), userMapperProvider.get(), singletonCImpl.cartDao(), singletonCImpl.cartRepo(), singletonCImpl.appRepo());
    }

    private ChangePasswordUseCase changePasswordUseCase() {
      return new ChangePasswordUseCase(authRepo());
    }

    private EditPasswordUseCase editPasswordUseCase() {
      return new EditPasswordUseCase(userRepo());
    }

    private EditProfileUseCase editProfileUseCase() {
      return new EditProfileUseCase(userRepo());
    }

    private ValidForgetPasswordUseCase validForgetPasswordUseCase() {
      return new ValidForgetPasswordUseCase(authRepo());
    }

    /**
     * Built fresh from the singleton Retrofit, like the other API helpers in this component.
     */
    private HomeApi homeApi() {
      return ApiModule_ProvideHomeApiFactory.provideHomeApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Each HomeRepo also builds its own BrandRepo and InsuranceRepo. HomeViewModel calls
     * homeRepo() three times and adds homeBrandsUseCase and homeInsuranceProviderUseCase, so
     * brandRepo() and insuranceRepo() each run four times per HomeViewModel.
     */
    private HomeRepo homeRepo() {
      return RepoModule_ProvideHomeRepoFactory.provideHomeRepo(repoModule, homeApi(), sliderMapperProvider.get(), singletonCImpl.categoryMapper(), sectionMapperProvider.get(), singletonCImpl.providesShardProvider.get(), brandRepo(), insuranceRepo(), singletonCImpl.branchDao());
    }

    private SliderUseCase sliderUseCase() {
      return new SliderUseCase(homeRepo());
    }

    private HomeCategoryUseCase homeCategoryUseCase() {
      return new HomeCategoryUseCase(homeRepo());
    }

    private HomeProductSectionUseCase homeProductSectionUseCase() {
      return new HomeProductSectionUseCase(homeRepo());
    }

    /**
     * Reads brands through brandRepo directly, not through homeRepo.
     */
    private HomeBrandsUseCase homeBrandsUseCase() {
      return new HomeBrandsUseCase(brandRepo());
    }

    /**
     * Reads insurance providers through insuranceRepo directly, not through homeRepo.
     */
    private HomeInsuranceProviderUseCase homeInsuranceProviderUseCase() {
      return new HomeInsuranceProviderUseCase(insuranceRepo());
    }

    private SyncCartItemsUseCase syncCartItemsUseCase() {
      return new SyncCartItemsUseCase(singletonCImpl.cartRepo());
    }

    private OrderApi orderApi() {
      return ApiModule_ProvideOrderApiFactory.provideOrderApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Joins OrderApi with the memoized OrderMapper and PrescriptionMapper and the UserDao; all
     * order use cases below wrap a new OrderRepo each.
     */
    private OrderRepo orderRepo() {
      return RepoModule_ProvideOrderRepoFactory.provideOrderRepo(repoModule, orderApi(), orderMapperProvider.get(), prescriptionMapperProvider.get(), singletonCImpl.userDao());
    }

    private CurrentOrderUseCase currentOrderUseCase() {
      return new CurrentOrderUseCase(orderRepo());
    }

    private SliderProductsUseCase sliderProductsUseCase() {
      return new SliderProductsUseCase(productRepo());
    }

    private InsuranceProfileListUseCase insuranceProfileListUseCase() {
      return new InsuranceProfileListUseCase(insuranceRepo());
    }

    /**
     * Login and social login both go through a fresh AuthRepo; the Google sign-in side comes from
     * the retained component instead (see case 36).
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(authRepo());
    }

    private SocialLoginUseCase socialLoginUseCase() {
      return new SocialLoginUseCase(authRepo());
    }

    private MapLocationUseCase mapLocationUseCase() {
      return new MapLocationUseCase(deliveryPickupRepo());
    }

    /**
     * Uses a new AppRepo from the singleton; SplashViewModel and MoreViewModel each receive one
     * through this use case.
     */
    private AppSettingUseCase appSettingUseCase() {
      return new AppSettingUseCase(singletonCImpl.appRepo());
    }

    private OrderDetailsUseCase orderDetailsUseCase() {
      return new OrderDetailsUseCase(orderRepo());
    }

    private ReOrderUseCase reOrderUseCase() {
      return new ReOrderUseCase(orderRepo());
    }

    private CancelReasonUseCase cancelReasonUseCase() {
      return new CancelReasonUseCase(orderRepo());
    }

    private CancelOrderUseCase cancelOrderUseCase() {
      return new CancelOrderUseCase(orderRepo());
    }

    private ReturnOrderUseCase returnOrderUseCase() {
      return new ReturnOrderUseCase(orderRepo());
    }

    private FetchOrderUseCase fetchOrderUseCase() {
      return new FetchOrderUseCase(orderRepo());
    }

    private EditOrderUseCase editOrderUseCase() {
      return new EditOrderUseCase(orderRepo());
    }

    private ChangePaymentStatusUseCase changePaymentStatusUseCase() {
      return new ChangePaymentStatusUseCase(orderRepo());
    }

    private DeliveryBranchUseCase deliveryBranchUseCase() {
      return new DeliveryBranchUseCase(deliveryPickupRepo());
    }

    private PrescriptionUseCase prescriptionUseCase() {
      return new PrescriptionUseCase(orderRepo());
    }

    private ProductDetailsUseCase productDetailsUseCase() {
      return new ProductDetailsUseCase(productRepo());
    }

    private RelatedProductsUseCase relatedProductsUseCase() {
      return new RelatedProductsUseCase(productRepo());
    }

    private FrequentlyProductsUseCase frequentlyProductsUseCase() {
      return new FrequentlyProductsUseCase(productRepo());
    }

    private BrandsProductsUseCase brandsProductsUseCase() {
      return new BrandsProductsUseCase(productRepo());
    }

    private SectionProductsUseCase sectionProductsUseCase() {
      return new SectionProductsUseCase(productRepo());
    }

    private CategoryProductsUseCase categoryProductsUseCase() {
      return new CategoryProductsUseCase(productRepo());
    }

    private OffersProductsUseCase offersProductsUseCase() {
      return new OffersProductsUseCase(productRepo());
    }

    private FavouriteProductsUseCase favouriteProductsUseCase() {
      return new FavouriteProductsUseCase(productRepo());
    }

    private FilterAttrUseCase filterAttrUseCase() {
      return new FilterAttrUseCase(productRepo());
    }

    private FilterProductsUseCase filterProductsUseCase() {
      return new FilterProductsUseCase(productRepo());
    }

    private SearchApi searchApi() {
      return ApiModule_ProvideSearchApiFactory.provideSearchApi(apiModule, singletonCImpl.provideRetrofitInstanceProvider.get());
    }

    /**
     * Shares the component's memoized ProductMapper with productRepo; each call still makes a new
     * SearchApi and repository.
     */
    private SearchRepo searchRepo() {
      return RepoModule_ProvideSearchRepoFactory.provideSearchRepo(repoModule, searchApi(), productMapperProvider.get());
    }

    private SearchUseCase searchUseCase() {
      return new SearchUseCase(searchRepo());
    }

    private ChangeFavouriteUseCase changeFavouriteUseCase() {
      return new ChangeFavouriteUseCase(productRepo());
    }

    private NotifyProductUseCase notifyProductUseCase() {
      return new NotifyProductUseCase(productRepo());
    }

    private SyncUserUseCase syncUserUseCase() {
      return new SyncUserUseCase(userRepo());
    }

    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(authRepo());
    }

    private DeleteAccountUseCase deleteAccountUseCase() {
      return new DeleteAccountUseCase(authRepo());
    }

    private ProfileDataUseCase profileDataUseCase() {
      return new ProfileDataUseCase(authRepo());
    }

    private EditProfileImageUseCase editProfileImageUseCase() {
      return new EditProfileImageUseCase(userRepo());
    }

    private RegistrationUseCase registrationUseCase() {
      return new RegistrationUseCase(authRepo());
    }

    private PopularSearchUseCase popularSearchUseCase() {
      return new PopularSearchUseCase(searchRepo());
    }

    private RecentSearchUseCase recentSearchUseCase() {
      return new RecentSearchUseCase(searchRepo());
    }

    private AutoCompleteSearchUseCase autoCompleteSearchUseCase() {
      return new AutoCompleteSearchUseCase(searchRepo());
    }

    private RemoveRecentSearchUseCase removeRecentSearchUseCase() {
      return new RemoveRecentSearchUseCase(searchRepo());
    }

    private ArrivalProductsUseCase arrivalProductsUseCase() {
      return new ArrivalProductsUseCase(productRepo());
    }

    /**
     * Wraps an AuthRepo like the other auth use cases; used only by SplashViewModel in this graph.
     */
    private CreateUserSession createUserSession() {
      return new CreateUserSession(authRepo());
    }

    private SendOtpUseCase sendOtpUseCase() {
      return new SendOtpUseCase(authRepo());
    }

    private VerifyOtpUseCase verifyOtpUseCase() {
      return new VerifyOtpUseCase(authRepo());
    }

    /**
     * Assigns all 54 providers (ids 0 to 53). Each id must match a case in
     * SwitchingProvider.get(); the assignment order does not follow the ids and need not, because
     * nothing is built until get() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModule, final RepoModule repoModule,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // AreaMapper is wrapped so CityMapper (id 1) and AddressMapper (id 3) receive the same
      // instance within one ViewModel component.
      this.areaMapperProvider = DoubleCheck.provider(new SwitchingProvider<AreaMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.cityMapperProvider = DoubleCheck.provider(new SwitchingProvider<CityMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
      this.addressMapperProvider = DoubleCheck.provider(new SwitchingProvider<AddressMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      // Unwrapped: each get() on a ViewModel provider builds a new AddressListViewModel.
      this.addressListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.brandMapperProvider = DoubleCheck.provider(new SwitchingProvider<BrandMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5));
      this.brandViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.browserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.profileAvatarMapperProvider = DoubleCheck.provider(new SwitchingProvider<ProfileAvatarMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9));
      this.userMapperProvider = DoubleCheck.provider(new SwitchingProvider<UserMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8));
      // ProductMapper is shared by productRepo, searchRepo and SectionMapper within a component,
      // and itself holds the memoized BrandMapper.
      this.productMapperProvider = DoubleCheck.provider(new SwitchingProvider<ProductMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10));
      this.filterAttrMapperProvider = DoubleCheck.provider(new SwitchingProvider<FilterAttrMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11));
      this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.categoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.locationSearchMapperProvider = DoubleCheck.provider(new SwitchingProvider<LocationSearchMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14));
      this.changeBranchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.deliveryTimesMapperProvider = DoubleCheck.provider(new SwitchingProvider<DeliveryTimesMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.orderItemMapperProvider = DoubleCheck.provider(new SwitchingProvider<OrderItemMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.insuranceProviderMapperProvider = DoubleCheck.provider(new SwitchingProvider<InsuranceProviderMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.insuranceProfileMapperProvider = DoubleCheck.provider(new SwitchingProvider<InsuranceProfileMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19));
      // OrderMapper captures one BranchMapper, one OrderItemMapper and one InsuranceProfileMapper
      // when first built; later calls in the same component reuse that instance.
      this.orderMapperProvider = DoubleCheck.provider(new SwitchingProvider<OrderMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.checkoutDeliveryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.createAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.createInsuranceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.authMapperProvider = DoubleCheck.provider(new SwitchingProvider<AuthMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24));
      this.createPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      // The second CreatePasswordViewModel class, at id 25, is a different type from the one at id
      // 23; both are keyed by full class name in the map below.
      this.createPasswordViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.editPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.forgetPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.sliderMapperProvider = DoubleCheck.provider(new SwitchingProvider<SliderMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
      this.sectionMapperProvider = DoubleCheck.provider(new SwitchingProvider<SectionMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.prescriptionMapperProvider = DoubleCheck.provider(new SwitchingProvider<PrescriptionMapper>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.insuranceListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.insuranceProvidersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.mapAddressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.orderDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.orderListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.pickPointViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.prescriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.prescriptionViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.productDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.productListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
      this.productMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 48);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 49);
      this.registrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 50);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 51);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 52);
      this.verifyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 53);
    }

    /**
     * Maps each ViewModel's fully qualified class name to its provider; 36 entries, matching the
     * expected size and the key set in ActivityCImpl. The raw Provider cast lets a provider of a
     * specific ViewModel type be stored as a provider of ViewModel.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(36).put("com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel", ((Provider) addressListViewModelProvider)).put("com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel", ((Provider) brandViewModelProvider)).put("com.galtevik.ezaby.feature.browser.BrowserViewModel", ((Provider) browserViewModelProvider)).put("com.galtevik.ezaby.feature.checkout.cart.CartViewModel", ((Provider) cartViewModelProvider)).put("com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel", ((Provider) categoryViewModelProvider)).put("com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel", ((Provider) changeBranchViewModelProvider)).put("com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel", ((Provider) checkoutDeliveryViewModelProvider)).put("com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel", ((Provider) createAddressViewModelProvider)).put("com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel", ((Provider) createInsuranceViewModelProvider)).put("com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel", ((Provider) createPasswordViewModelProvider)).put("com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel", ((Provider) createPasswordViewModelProvider2)).put("com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel", ((Provider) editPasswordViewModelProvider)).put("com.galtevik.ezaby.feature.user.profile.ui.edit.EditProfileViewModel", ((Provider) editProfileViewModelProvider)).put("com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordViewModel", ((Provider) forgetPasswordViewModelProvider)).put("com.galtevik.ezaby.feature.main.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.galtevik.ezaby.feature.user.insurance.screens.list.InsuranceListViewModel", ((Provider) insuranceListViewModelProvider)).put("com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel", ((Provider) insuranceProvidersViewModelProvider)).put("com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel", ((Provider) languageViewModelProvider)).put("com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.galtevik.ezaby.feature.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel", ((Provider) mapAddressViewModelProvider)).put("com.galtevik.ezaby.feature.main.more.MoreViewModel", ((Provider) moreViewModelProvider)).put("com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel", ((Provider) orderDetailsViewModelProvider)).put("com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel", ((Provider) orderListViewModelProvider)).put("com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel", ((Provider) pickPointViewModelProvider)).put("com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel", ((Provider) prescriptionViewModelProvider)).put("com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel", ((Provider) prescriptionViewModelProvider2)).put("com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel", ((Provider) productDetailsViewModelProvider)).put("com.galtevik.ezaby.feature.product.productlist.ProductListViewModel", ((Provider) productListViewModelProvider)).put("com.galtevik.ezaby.feature.product.ProductMainViewModel", ((Provider) productMainViewModelProvider)).put("com.galtevik.ezaby.feature.user.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel", ((Provider) registrationViewModelProvider)).put("com.galtevik.ezaby.feature.product.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel", ((Provider) verifyViewModelProvider)).build();
    }

    /**
     * No ViewModel here uses assisted injection, so the assisted map is always empty.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }

    /**
     * Builds every ViewModel-scope binding by id. Cases may call other providers and helpers on
     * the same component, so a ViewModel case can pull in several memoized mappers and many fresh
     * repositories in one get().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 53 each have a case; anything else means a provider was created with a wrong id
        // and ends in AssertionError.
        switch (id) {
          case 0: // com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel 
          // AddressListViewModel gets one AddressUseCase and the singleton AnalyticsLogger.
          return (T) new AddressListViewModel(viewModelCImpl.addressUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 1: // com.galtevik.ezaby.feature.user.address.mapper.CityMapper 
          // CityMapper reads the language string when first built and keeps the component's
          // memoized AreaMapper.
          return (T) new CityMapper(singletonCImpl.namedString(), viewModelCImpl.areaMapperProvider.get());

          case 2: // com.galtevik.ezaby.feature.user.address.mapper.AreaMapper 
          return (T) new AreaMapper(singletonCImpl.namedString());

          case 3: // com.galtevik.ezaby.feature.user.address.data.model.AddressMapper 
          // Resolving AddressMapper also resolves CityMapper and AreaMapper if not built yet; all
          // three are then cached, while the BranchMapper it takes is a new one.
          return (T) new AddressMapper(viewModelCImpl.cityMapperProvider.get(), viewModelCImpl.areaMapperProvider.get(), viewModelCImpl.branchMapper());

          case 4: // com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel 
          return (T) new BrandViewModel(viewModelCImpl.brandsUseCase());

          case 5: // com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper 
          // BrandMapper is built with the current language string; ProductMapper and
          // FilterAttrMapper share this instance within the component.
          return (T) new BrandMapper(singletonCImpl.namedString());

          case 6: // com.galtevik.ezaby.feature.browser.BrowserViewModel 
          // BrowserViewModel takes no dependencies; the browser's web client and LocalData reach
          // BrowserActivity through field injection instead.
          return (T) new BrowserViewModel();

          case 7: // com.galtevik.ezaby.feature.checkout.cart.CartViewModel 
          // Eight use cases; six of them wrap separate CartRepo objects from
          // singletonCImpl.cartRepo(), while userUseCase and offerRelatedProductsUseCase use user
          // and product repositories.
          return (T) new CartViewModel(viewModelCImpl.cartDetailsUseCase(), viewModelCImpl.syncCartDetailsUseCase(), viewModelCImpl.addToCartUseCase(), viewModelCImpl.deleteFromCartUseCase(), viewModelCImpl.cartItemsUseCase(), viewModelCImpl.userUseCase(), viewModelCImpl.offerRelatedProductsUseCase(), viewModelCImpl.loseOfferUseCase());

          case 8: // com.galtevik.ezaby.feature.user.profile.data.mapper.UserMapper 
          // UserMapper wraps the memoized ProfileAvatarMapper (id 9), so userRepo and UserMapper
          // use one avatar mapper.
          return (T) new UserMapper(viewModelCImpl.profileAvatarMapperProvider.get());

          case 9: // com.galtevik.ezaby.feature.user.profile.data.mapper.ProfileAvatarMapper 
          return (T) new ProfileAvatarMapper();

          case 10: // com.galtevik.ezaby.feature.product.data.mapper.ProductMapper 
          // ProductMapper depends on BrandMapper, so asking for it first builds and caches
          // BrandMapper (id 5) if needed.
          return (T) new ProductMapper(singletonCImpl.namedString(), viewModelCImpl.brandMapperProvider.get());

          case 11: // com.galtevik.ezaby.feature.product.data.mapper.FilterAttrMapper 
          // FilterAttrMapper takes a fresh CategoryMapper from the singleton but the memoized
          // BrandMapper from this component.
          return (T) new FilterAttrMapper(viewModelCImpl.brandMapperProvider.get(), singletonCImpl.categoryMapper());

          case 12: // com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel 
          // CategoryViewModel reads categories through the singleton's Realm-backed CategoryRepo
          // and logs through the shared AnalyticsLogger.
          return (T) new CategoryViewModel(viewModelCImpl.categoriesUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 13: // com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel 
          // All four dependencies come from new repositories: one AddressRepo for city and area
          // lookups and three separate DeliveryPickupRepo objects.
          return (T) new ChangeBranchViewModel(viewModelCImpl.cityAreaUseCase(), viewModelCImpl.areaBranchesUseCase(), viewModelCImpl.deliveryCycleUseCase(), viewModelCImpl.pickupBranchesUseCase());

          case 14: // com.galtevik.ezaby.feature.app.branch.data.mapper.LocationSearchMapper 
          return (T) new LocationSearchMapper();

          case 15: // com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel 
          // The widest checkout graph: nine arguments, building six DeliveryPickupRepo objects in
          // total (one direct, five inside checkout repositories) along with a CartRepo for the
          // cart items.
          return (T) new CheckoutDeliveryViewModel(viewModelCImpl.addressUseCase(), viewModelCImpl.deliveryCycleUseCase(), viewModelCImpl.deliveryTimesUseCase(), viewModelCImpl.cartItemsUseCase(), viewModelCImpl.placeOrderUseCase(), viewModelCImpl.prescriptionOrderUseCase(), viewModelCImpl.checkPromoCodeUseCase(), viewModelCImpl.shippingFeesUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 16: // com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimesMapper 
          return (T) new DeliveryTimesMapper();

          case 17: // com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper 
          // OrderMapper pulls in the memoized OrderItemMapper and InsuranceProfileMapper (which in
          // turn pulls InsuranceProviderMapper) plus a new BranchMapper.
          return (T) new OrderMapper(singletonCImpl.namedString(), viewModelCImpl.orderItemMapperProvider.get(), viewModelCImpl.branchMapper(), viewModelCImpl.insuranceProfileMapperProvider.get());

          case 18: // com.galtevik.ezaby.feature.user.order.data.mapper.OrderItemMapper 
          return (T) new OrderItemMapper();

          case 19: // com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper 
          // Reads the language string once at construction and keeps the memoized
          // InsuranceProviderMapper.
          return (T) new InsuranceProfileMapper(singletonCImpl.namedString(), viewModelCImpl.insuranceProviderMapperProvider.get());

          case 20: // com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProviderMapper 
          return (T) new InsuranceProviderMapper(singletonCImpl.namedString());

          case 21: // com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel 
          // The address form gets city and area data, the create-or-update use case and the
          // singleton LocationService.
          return (T) new CreateAddressViewModel(viewModelCImpl.cityAreaUseCase(), viewModelCImpl.createOrUpdateAddressUseCase(), singletonCImpl.provideLocationServiceProvider.get());

          case 22: // com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel 
          // Four use cases share no repository object (each wraps its own InsuranceRepo); the
          // UploadService brings a Resizer and a UserUseCase.
          return (T) new CreateInsuranceViewModel(viewModelCImpl.insuranceProviderUseCase(), viewModelCImpl.createInsuranceProfileUseCase(), viewModelCImpl.insuranceProfileUseCase(), viewModelCImpl.deleteInsuranceProfileUseCase(), viewModelCImpl.uploadService());

          case 23: // com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel 
          // Builds the change-password screen's ViewModel from an AuthRepo-backed use case;
          // distinct from the class at id 25.
          return (T) new CreatePasswordViewModel(viewModelCImpl.changePasswordUseCase());

          case 24: // com.galtevik.ezaby.feature.user.auth.data.model.mapper.AuthMapper 
          // AuthMapper holds the memoized UserMapper, so auth and user repositories in one
          // component map users with the same instance.
          return (T) new AuthMapper(viewModelCImpl.userMapperProvider.get());

          case 25: // com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel 
          // The second CreatePasswordViewModel class takes no constructor arguments.
          return (T) new com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel();

          case 26: // com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel 
          return (T) new EditPasswordViewModel(viewModelCImpl.editPasswordUseCase());

          case 27: // com.galtevik.ezaby.feature.user.profile.ui.edit.EditProfileViewModel 
          // Edit profile and user lookup each wrap a separate UserRepo.
          return (T) new EditProfileViewModel(viewModelCImpl.editProfileUseCase(), viewModelCImpl.userUseCase());

          case 28: // com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordViewModel 
          return (T) new ForgetPasswordViewModel(viewModelCImpl.validForgetPasswordUseCase());

          case 29: // com.galtevik.ezaby.feature.main.home.HomeViewModel 
          // Thirteen arguments; three HomeRepo constructions each make a BrandRepo and
          // InsuranceRepo, adding to the one made directly by homeBrandsUseCase and
          // homeInsuranceProviderUseCase.
          return (T) new HomeViewModel(viewModelCImpl.sliderUseCase(), viewModelCImpl.homeCategoryUseCase(), viewModelCImpl.homeProductSectionUseCase(), viewModelCImpl.homeBrandsUseCase(), viewModelCImpl.cartItemsUseCase(), viewModelCImpl.deliveryCycleUseCase(), singletonCImpl.provideLocationServiceProvider.get(), viewModelCImpl.homeInsuranceProviderUseCase(), viewModelCImpl.userUseCase(), viewModelCImpl.syncCartItemsUseCase(), viewModelCImpl.currentOrderUseCase(), viewModelCImpl.sliderProductsUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 30: // com.galtevik.ezaby.feature.main.home.data.model.mapper.SliderMapper 
          return (T) new SliderMapper();

          case 31: // com.galtevik.ezaby.feature.main.home.data.model.mapper.SectionMapper 
          // SectionMapper reuses the component's ProductMapper so home sections and product lists
          // map products the same way.
          return (T) new SectionMapper(viewModelCImpl.productMapperProvider.get());

          case 32: // com.galtevik.ezaby.feature.user.order.data.mapper.PrescriptionMapper 
          return (T) new PrescriptionMapper();

          case 33: // com.galtevik.ezaby.feature.user.insurance.screens.list.InsuranceListViewModel 
          // Combines the insurance profile list, the singleton AnalyticsLogger and a user use
          // case.
          return (T) new InsuranceListViewModel(viewModelCImpl.insuranceProfileListUseCase(), singletonCImpl.provideAnalyticsProvider.get(), viewModelCImpl.userUseCase());

          case 34: // com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel 
          return (T) new InsuranceProvidersViewModel(viewModelCImpl.insuranceProviderUseCase(), viewModelCImpl.userUseCase());

          case 35: // com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel 
          // LanguageViewModel gets the singleton LocalData directly; mappers built after it writes
          // a new language pick it up only when a later component reads namedString().
          return (T) new LanguageViewModel(viewModelCImpl.deliveryCycleUseCase(), singletonCImpl.providesShardProvider.get());

          case 36: // com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel 
          // The only ViewModel that reaches the retained component: authService() builds a new
          // GoogleSignInClient for it from that component's AuthModule.
          return (T) new LoginViewModel(viewModelCImpl.loginUseCase(), activityRetainedCImpl.authService(), viewModelCImpl.socialLoginUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 37: // com.galtevik.ezaby.feature.main.MainViewModel 
          // MainViewModel needs only cart items and user data, each from its own repository.
          return (T) new MainViewModel(viewModelCImpl.cartItemsUseCase(), viewModelCImpl.userUseCase());

          case 38: // com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel 
          return (T) new MapAddressViewModel(singletonCImpl.provideLocationServiceProvider.get(), viewModelCImpl.mapLocationUseCase());

          case 39: // com.galtevik.ezaby.feature.main.more.MoreViewModel 
          // Settings come from a new AppRepo; LocalData is the singleton instance shared with the
          // rest of the app.
          return (T) new MoreViewModel(viewModelCImpl.userUseCase(), viewModelCImpl.appSettingUseCase(), singletonCImpl.providesShardProvider.get());

          case 40: // com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel 
          // Five order use cases, each with its own OrderRepo.
          return (T) new OrderDetailsViewModel(viewModelCImpl.orderDetailsUseCase(), viewModelCImpl.reOrderUseCase(), viewModelCImpl.cancelReasonUseCase(), viewModelCImpl.cancelOrderUseCase(), viewModelCImpl.returnOrderUseCase());

          case 41: // com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel 
          return (T) new OrderListViewModel(viewModelCImpl.fetchOrderUseCase(), viewModelCImpl.reOrderUseCase(), viewModelCImpl.currentOrderUseCase());

          case 42: // com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel 
          // Payment flow shares order actions with order details (cancel reason, cancel) but
          // through separate repository objects.
          return (T) new PaymentViewModel(viewModelCImpl.editOrderUseCase(), viewModelCImpl.cancelReasonUseCase(), viewModelCImpl.cancelOrderUseCase(), viewModelCImpl.changePaymentStatusUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 43: // com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel 
          // Six use cases span address, delivery and pickup repositories; four of them each build
          // a separate DeliveryPickupRepo.
          return (T) new PickPointViewModel(singletonCImpl.provideLocationServiceProvider.get(), viewModelCImpl.mapLocationUseCase(), viewModelCImpl.deliveryBranchUseCase(), viewModelCImpl.pickupBranchesUseCase(), viewModelCImpl.areaBranchesUseCase(), viewModelCImpl.cityAreaUseCase(), viewModelCImpl.deliveryCycleUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 44: // com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel 
          // The checkout PrescriptionViewModel; it is a different class from the order-screen one
          // at id 45.
          return (T) new PrescriptionViewModel(viewModelCImpl.insuranceProfileListUseCase(), viewModelCImpl.userUseCase(), viewModelCImpl.uploadService());

          case 45: // com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel 
          // Named in full because its simple name matches the checkout PrescriptionViewModel
          // imported above.
          return (T) new com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel(viewModelCImpl.prescriptionUseCase());

          case 46: // com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel 
          // Two of the eight arguments, addToCart and loseOffer, go through cart repositories; the
          // rest use product repositories.
          return (T) new ProductDetailsViewModel(viewModelCImpl.productDetailsUseCase(), viewModelCImpl.addToCartUseCase(), viewModelCImpl.cartItemsUseCase(), viewModelCImpl.relatedProductsUseCase(), viewModelCImpl.frequentlyProductsUseCase(), viewModelCImpl.offerRelatedProductsUseCase(), viewModelCImpl.loseOfferUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 47: // com.galtevik.ezaby.feature.product.productlist.ProductListViewModel 
          // Twelve arguments; ten product-related use cases each wrap a new ProductRepo or
          // SearchRepo, all sharing one ProductMapper.
          return (T) new ProductListViewModel(viewModelCImpl.brandsProductsUseCase(), viewModelCImpl.sliderProductsUseCase(), viewModelCImpl.sectionProductsUseCase(), viewModelCImpl.categoryProductsUseCase(), viewModelCImpl.offersProductsUseCase(), viewModelCImpl.favouriteProductsUseCase(), viewModelCImpl.cartItemsUseCase(), viewModelCImpl.filterAttrUseCase(), viewModelCImpl.filterProductsUseCase(), viewModelCImpl.searchUseCase(), singletonCImpl.provideAnalyticsProvider.get(), viewModelCImpl.userUseCase());

          case 48: // com.galtevik.ezaby.feature.product.ProductMainViewModel 
          return (T) new ProductMainViewModel(viewModelCImpl.addToCartUseCase(), viewModelCImpl.changeFavouriteUseCase(), viewModelCImpl.userUseCase(), viewModelCImpl.notifyProductUseCase());

          case 49: // com.galtevik.ezaby.feature.user.profile.ProfileViewModel 
          // Profile sync and image editing go through UserRepo; logout, account deletion and
          // profile data go through AuthRepo.
          return (T) new ProfileViewModel(viewModelCImpl.syncUserUseCase(), viewModelCImpl.logoutUseCase(), viewModelCImpl.deleteAccountUseCase(), viewModelCImpl.profileDataUseCase(), viewModelCImpl.editProfileImageUseCase());

          case 50: // com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel 
          return (T) new RegistrationViewModel(viewModelCImpl.registrationUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 51: // com.galtevik.ezaby.feature.product.search.SearchViewModel 
          // Four search use cases each wrap their own SearchRepo; arrival products come from a
          // ProductRepo.
          return (T) new SearchViewModel(viewModelCImpl.popularSearchUseCase(), viewModelCImpl.recentSearchUseCase(), viewModelCImpl.autoCompleteSearchUseCase(), viewModelCImpl.removeRecentSearchUseCase(), viewModelCImpl.cartItemsUseCase(), viewModelCImpl.arrivalProductsUseCase());

          case 52: // com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel 
          // The splash flow creates the user session, loads app settings and delivery cycle data,
          // and logs through the shared AnalyticsLogger.
          return (T) new SplashViewModel(viewModelCImpl.createUserSession(), viewModelCImpl.appSettingUseCase(), viewModelCImpl.deliveryCycleUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          case 53: // com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel 
          // OTP sending and checking go through separate AuthRepo objects.
          return (T) new VerifyViewModel(viewModelCImpl.sendOtpUseCase(), viewModelCImpl.verifyOtpUseCase(), viewModelCImpl.userUseCase(), singletonCImpl.provideAnalyticsProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component; its single job here is to inject the messaging service with an
   * UpdateFcmUseCase.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Makes a new AppRepo through the singleton on each call; nothing is memoized at service
     * level.
     */
    private UpdateFcmUseCase updateFcmUseCase() {
      return new UpdateFcmUseCase(singletonCImpl.appRepo());
    }

    @Override
    public void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService2(myFirebaseMessagingService);
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService2(
        MyFirebaseMessagingService instance) {
      // Sets the use-case field, then returns the same service instance.
      MyFirebaseMessagingService_MembersInjector.injectUpdateFcmUseCase(instance, updateFcmUseCase());
      return instance;
    }
  }

  /**
   * Root of the graph. All 17 provider fields are memoized, so each holds one instance for the
   * app's lifetime, while helper methods such as DAOs, repositories and OkHttp clients run their
   * module methods again on every call.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final DatabaseModule databaseModule;

    private final NetworkModule networkModule;

    private final AppModule appModule;

    private final CartModule cartModule;

    /**
     * Handed to each SwitchingProvider so its cases can reach the modules and other providers.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<SharedPreferences> provideSharedPreferenceProvider;

    /**
     * The LocalData built from SharedPreferences; read by the language string, interceptors,
     * repositories and several ViewModels.
     */
    private Provider<LocalData> providesShardProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<NetworkHelper> networkHelperProvider;

    private Provider<AppDatabase> provideDataBaseProvider;

    private Provider<RealmConfiguration> provideRealmConfigProvider;

    private Provider<Realm> provideRealmProvider;

    private Provider<ChuckerInterceptor> provideChuckerProvider;

    private Provider<AuthenticatorInterceptor> authenticatorInterceptorProvider;

    private Provider<Gson> provideGsonProvider;

    /**
     * The single Retrofit instance every API is created from; it is built on first use and
     * captures the first OkHttpClient made by namedOkHttpClient().
     */
    private Provider<Retrofit> provideRetrofitInstanceProvider;

    private Provider<FirebaseAnalytics> providerFireBaseAnalyticsProvider;

    private Provider<AnalyticsLogger> provideAnalyticsProvider;

    private Provider<FusedLocationProviderClient> provideFusedLocationClientProvider;

    private Provider<LocationService> provideLocationServiceProvider;

    private Provider<CartApi> provideCartApiProvider;

    private Provider<CartItemMapper> cartItemMapperProvider;

    /**
     * Stores all five modules before initialize, since provider cases read these fields when first
     * resolved.
     */
    private SingletonCImpl(AppModule appModule, ApplicationContextModule applicationContextModule,
        CartModule cartModule, DatabaseModule databaseModule, NetworkModule networkModule) {
      this.applicationContextModule = applicationContextModule;
      this.databaseModule = databaseModule;
      this.networkModule = networkModule;
      this.appModule = appModule;
      this.cartModule = cartModule;


      initialize(appModule, applicationContextModule, cartModule, databaseModule, networkModule);

    }

    /**
     * Re-evaluates the language through AppModule and the singleton LocalData on every call; no
     * value is cached, so objects built later see the LocalData state current at their
     * construction.
     */
    private String namedString() {
      return AppModule_ProvideLanguageFactory.provideLanguage(appModule, providesShardProvider.get());
    }

    /**
     * A new CategoryMapper on each call, carrying the language string read at that moment.
     */
    private CategoryMapper categoryMapper() {
      return new CategoryMapper(namedString());
    }

    /**
     * Assigns the 17 providers (ids 0 to 16) without building anything; the ids must match the
     * cases in this class's SwitchingProvider.get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule,
        final ApplicationContextModule applicationContextModule, final CartModule cartModule,
        final DatabaseModule databaseModule, final NetworkModule networkModule) {
      this.provideSharedPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 1));
      // LocalData is wrapped separately from SharedPreferences; asking for it first builds and
      // caches SharedPreferences (id 1).
      this.providesShardProvider = DoubleCheck.provider(new SwitchingProvider<LocalData>(singletonCImpl, 0));
      this.provideConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(singletonCImpl, 4));
      this.networkHelperProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHelper>(singletonCImpl, 3));
      this.provideDataBaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 6));
      this.provideRealmConfigProvider = DoubleCheck.provider(new SwitchingProvider<RealmConfiguration>(singletonCImpl, 8));
      this.provideRealmProvider = DoubleCheck.provider(new SwitchingProvider<Realm>(singletonCImpl, 7));
      this.provideChuckerProvider = DoubleCheck.provider(new SwitchingProvider<ChuckerInterceptor>(singletonCImpl, 9));
      this.authenticatorInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticatorInterceptor>(singletonCImpl, 5));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 10));
      // Retrofit depends on Gson, the network interceptor, the authenticator interceptor and
      // Chucker; the first get() builds that whole chain once.
      this.provideRetrofitInstanceProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.providerFireBaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 12));
      this.provideAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsLogger>(singletonCImpl, 11));
      this.provideFusedLocationClientProvider = DoubleCheck.provider(new SwitchingProvider<FusedLocationProviderClient>(singletonCImpl, 14));
      this.provideLocationServiceProvider = DoubleCheck.provider(new SwitchingProvider<LocationService>(singletonCImpl, 13));
      this.provideCartApiProvider = DoubleCheck.provider(new SwitchingProvider<CartApi>(singletonCImpl, 15));
      this.cartItemMapperProvider = DoubleCheck.provider(new SwitchingProvider<CartItemMapper>(singletonCImpl, 16));
    }

    /**
     * Field injection for the App class, forwarded to the helper that sets its three fields.
     */
    @Override
    public void injectApp(App app) {
      injectApp2(app);
    }

    /**
     * A new NetworkInterceptor per call, built from the memoized NetworkHelper and LocalData; only
     * namedOkHttpClient() asks for one.
     */
    private NetworkInterceptor networkInterceptor() {
      return NetworkModule_ProvideNetworkInterceptorFactory.provideNetworkInterceptor(networkModule, networkHelperProvider.get(), providesShardProvider.get());
    }

    /**
     * Builds a new ProductCartMapper with the current language string for each CartRepo.
     */
    private ProductCartMapper productCartMapper() {
      return CartModule_ProvideProductCartMapperFactory.provideProductCartMapper(cartModule, namedString());
    }

    /**
     * Returns an empty set, so no binding here switches off the Hilt fragment getContext fix.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * New retained-component builder per call; each retained scope gets its own AuthModule and
     * memoized web client.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Reads the UserDao from the memoized AppDatabase on each call; UserRepo, AuthRepo, OrderRepo
     * and AuthenticatorInterceptor all go through here.
     */
    private UserDao userDao() {
      return DatabaseModule_ProvideUserDaoFactory.provideUserDao(databaseModule, provideDataBaseProvider.get());
    }

    /**
     * Builds a CartRepo from the memoized CartApi, CartItemMapper and AnalyticsLogger plus a new
     * CartDao and ProductCartMapper; called anew by each cart-related use case and by authRepo().
     */
    private CartRepo cartRepo() {
      return CartModule_ProvideCartRepoFactory.provideCartRepo(cartModule, provideCartApiProvider.get(), cartDao(), cartItemMapperProvider.get(), productCartMapper(), provideAnalyticsProvider.get());
    }

    /**
     * Category API comes from DatabaseModule, not ApiModule, so it is built in the singleton scope
     * but still anew per call.
     */
    private CategoryApi categoryApi() {
      return DatabaseModule_ProvideCategoryApiFactory.provideCategoryApi(databaseModule, provideRetrofitInstanceProvider.get());
    }

    /**
     * Couples remote categories with the Realm store: a fresh CategoryApi, CategoryMapper and
     * CategoryDBMapper with the memoized Realm.
     */
    private CategoryRepo categoryRepo() {
      return DatabaseModule_ProvideCategoryRepoFactory.provideCategoryRepo(databaseModule, categoryApi(), categoryMapper(), new CategoryDBMapper(), provideRealmProvider.get());
    }

    /**
     * The DAO helpers below all read from the same memoized AppDatabase, so brand, branch,
     * insurance provider and setting data share one database.
     */
    private BrandDao brandDao() {
      return DatabaseModule_ProvideBrandDaoFactory.provideBrandDao(databaseModule, provideDataBaseProvider.get());
    }

    private BranchDao branchDao() {
      return DatabaseModule_ProvideBranchDaoFactory.provideBranchDao(databaseModule, provideDataBaseProvider.get());
    }

    private InsuranceProviderDao insuranceProviderDao() {
      return DatabaseModule_ProvideInsuranceProviderDaoFactory.provideInsuranceProviderDao(databaseModule, provideDataBaseProvider.get());
    }

    private AppApi appApi() {
      return AppModule_ProvideAppApiFactory.provideAppApi(appModule, provideRetrofitInstanceProvider.get());
    }

    /**
     * SettingMapper receives both the language string and LocalData; a new one is made for each
     * AppRepo.
     */
    private SettingMapper settingMapper() {
      return new SettingMapper(namedString(), providesShardProvider.get());
    }

    private SettingDao settingDao() {
      return DatabaseModule_ProvideSettingDaoFactory.provideSettingDao(databaseModule, provideDataBaseProvider.get());
    }

    /**
     * Builds settings access from a fresh AppApi, SettingMapper and SettingDao plus LocalData;
     * used by ServiceCImpl, AuthRepo and AppSettingUseCase.
     */
    private AppRepo appRepo() {
      return AppModule_ProvideAppRepoFactory.provideAppRepo(appModule, appApi(), settingMapper(), settingDao(), providesShardProvider.get());
    }

    /**
     * CartDao is backed by the memoized Realm instead of AppDatabase, so cart data and categories
     * live in Realm while other DAOs live in AppDatabase.
     */
    private CartDao cartDao() {
      return DatabaseModule_ProvideCartDaoFactory.provideCartDao(databaseModule, provideRealmProvider.get());
    }

    /**
     * Main client for Retrofit, holding the network interceptor, the memoized authenticator
     * interceptor and Chucker. Since Retrofit is memoized, this runs only when the Retrofit
     * provider is first resolved.
     */
    private OkHttpClient namedOkHttpClient() {
      return NetworkModule_ProvideOKHTTPInstanceFactory.provideOKHTTPInstance(networkModule, networkInterceptor(), authenticatorInterceptorProvider.get(), provideChuckerProvider.get());
    }

    /**
     * Second client with Chucker only, handed to AuthenticatorInterceptor. Giving the
     * authenticator the main client would make the main client and the authenticator depend on
     * each other.
     */
    private OkHttpClient namedOkHttpClient2() {
      return NetworkModule_ProvideOKHTTPInstanceAuthenFactory.provideOKHTTPInstanceAuthen(networkModule, provideChuckerProvider.get());
    }

    /**
     * Sets LocalData, the language string and a CategoryRepo on the App. The language is read once
     * here, so the App keeps that value even if LocalData later changes.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectLocalData(instance, providesShardProvider.get());
      App_MembersInjector.injectLang(instance, namedString());
      App_MembersInjector.injectCategoryRepo(instance, categoryRepo());
      return instance;
    }

    /**
     * Resolves the 17 singleton bindings by id; every provider that uses it is wrapped in
     * DoubleCheck, so each case runs at most once per graph.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 16 each have a case; any other id ends in AssertionError.
        switch (id) {
          case 0: // com.galtevik.ezaby.core.database.LocalData 
          // LocalData is built from the memoized SharedPreferences, so both refer to one
          // preferences object.
          return (T) AppModule_ProvidesShardFactory.providesShard(singletonCImpl.appModule, singletonCImpl.provideSharedPreferenceProvider.get());

          case 1: // android.content.SharedPreferences 
          return (T) AppModule_ProvideSharedPreferenceFactory.provideSharedPreference(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // retrofit2.Retrofit 
          // Building Retrofit resolves namedOkHttpClient(), which may in turn build the
          // authenticator interceptor, its second OkHttpClient and the Chucker interceptor.
          return (T) NetworkModule_ProvideRetrofitInstanceFactory.provideRetrofitInstance(singletonCImpl.networkModule, singletonCImpl.namedOkHttpClient(), singletonCImpl.provideGsonProvider.get());

          case 3: // com.galtevik.ezaby.core.network.NetworkHelper 
          // NetworkHelper wraps the memoized ConnectivityManager; the network interceptor uses it.
          return (T) new NetworkHelper(singletonCImpl.provideConnectivityManagerProvider.get());

          case 4: // android.net.ConnectivityManager 
          return (T) NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(singletonCImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.galtevik.ezaby.core.network.interceptor.AuthenticatorInterceptor 
          // The authenticator gets LocalData, the user and cart DAOs, the Chucker-only client and
          // the application context; its DAO arguments are read once here, since the interceptor
          // itself is memoized.
          return (T) new AuthenticatorInterceptor(singletonCImpl.providesShardProvider.get(), singletonCImpl.userDao(), singletonCImpl.cartDao(), singletonCImpl.namedOkHttpClient2(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.galtevik.ezaby.core.database.AppDatabase 
          return (T) DatabaseModule_ProvideDataBaseFactory.provideDataBase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // io.realm.kotlin.Realm 
          // Realm is opened from the memoized RealmConfiguration (id 8), which is resolved first
          // if needed.
          return (T) DatabaseModule_ProvideRealmFactory.provideRealm(singletonCImpl.databaseModule, singletonCImpl.provideRealmConfigProvider.get());

          case 8: // io.realm.kotlin.RealmConfiguration 
          return (T) DatabaseModule_ProvideRealmConfigFactory.provideRealmConfig(singletonCImpl.databaseModule);

          case 9: // com.chuckerteam.chucker.api.ChuckerInterceptor 
          // One Chucker interceptor is shared by both OkHttp clients because it is memoized.
          return (T) NetworkModule_ProvideChuckerFactory.provideChucker(singletonCImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.google.gson.Gson 
          return (T) NetworkModule_ProvideGsonFactory.provideGson(singletonCImpl.networkModule);

          case 11: // com.galtevik.ezaby.service.logger.AnalyticsLogger 
          // The AnalyticsLogger wraps the memoized FirebaseAnalytics (id 12); every ViewModel and
          // SearchActivity that logs receives this same logger.
          return (T) AppModule_ProvideAnalyticsFactory.provideAnalytics(singletonCImpl.appModule, singletonCImpl.providerFireBaseAnalyticsProvider.get());

          case 12: // com.google.firebase.analytics.FirebaseAnalytics 
          return (T) AppModule_ProviderFireBaseAnalyticsFactory.providerFireBaseAnalytics(singletonCImpl.appModule);

          case 13: // com.galtevik.ezaby.service.location.LocationService 
          // LocationService is built from the application context and the memoized
          // FusedLocationProviderClient (id 14), and is shared by every mapper and ViewModel that
          // takes it.
          return (T) AppModule_ProvideLocationServiceFactory.provideLocationService(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFusedLocationClientProvider.get());

          case 14: // com.google.android.gms.location.FusedLocationProviderClient 
          return (T) AppModule_ProvideFusedLocationClientFactory.provideFusedLocationClient(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.galtevik.ezaby.feature.checkout.cart.data.remote.api.CartApi 
          // The only API memoized at singleton level; it is created from the same Retrofit
          // instance as the per-ViewModel APIs.
          return (T) CartModule_ProvideCartApiFactory.provideCartApi(singletonCImpl.cartModule, singletonCImpl.provideRetrofitInstanceProvider.get());

          case 16: // com.galtevik.ezaby.feature.checkout.cart.data.model.mapper.CartItemMapper 
          // CartItemMapper takes no dependencies and is shared by every CartRepo built in this
          // graph.
          return (T) new CartItemMapper();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
