package com.galtevik.ezaby.app;

import com.galtevik.ezaby.app.fcm.MyFirebaseMessagingService_GeneratedInjector;
import com.galtevik.ezaby.core.di.ApiModule;
import com.galtevik.ezaby.core.di.AppModule;
import com.galtevik.ezaby.core.di.AuthModule;
import com.galtevik.ezaby.core.di.CartModule;
import com.galtevik.ezaby.core.di.DatabaseModule;
import com.galtevik.ezaby.core.di.NetworkModule;
import com.galtevik.ezaby.core.di.RepoModule;
import com.galtevik.ezaby.feature.app.branch.change_branch.ChangeBranchViewModel_HiltModules;
import com.galtevik.ezaby.feature.app.branch.pick_point.PickPointViewModel_HiltModules;
import com.galtevik.ezaby.feature.app.branch.pick_point.activity.PickPointActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.app.brand.ui.screans.BrandViewModel_HiltModules;
import com.galtevik.ezaby.feature.app.category.ui.CategoryViewModel_HiltModules;
import com.galtevik.ezaby.feature.browser.BrowserActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.browser.BrowserViewModel_HiltModules;
import com.galtevik.ezaby.feature.checkout.activity.CheckOutActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.checkout.cart.CartViewModel_HiltModules;
import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel_HiltModules;
import com.galtevik.ezaby.feature.checkout.online_payment.OnlinePaymentActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.checkout.online_payment.PaymentViewModel_HiltModules;
import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel_HiltModules;
import com.galtevik.ezaby.feature.main.MainActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.main.MainViewModel_HiltModules;
import com.galtevik.ezaby.feature.main.home.HomeViewModel_HiltModules;
import com.galtevik.ezaby.feature.main.more.MoreViewModel_HiltModules;
import com.galtevik.ezaby.feature.product.ProductMainViewModel_HiltModules;
import com.galtevik.ezaby.feature.product.activity.ProductActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.product.activity.SearchActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel_HiltModules;
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel_HiltModules;
import com.galtevik.ezaby.feature.product.search.SearchViewModel_HiltModules;
import com.galtevik.ezaby.feature.splash.activity.SplashActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.splash.screens.language.LanguageViewModel_HiltModules;
import com.galtevik.ezaby.feature.splash.screens.splash.SplashViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.activity.AuthActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.user.activity.UserActivity_GeneratedInjector;
import com.galtevik.ezaby.feature.user.address.screens.create.CreateAddressViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.address.screens.list.AddressListViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.address.screens.map.MapAddressViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.auth.ui.change_password.CreatePasswordViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.auth.ui.forget_password.ForgetPasswordViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.auth.ui.login.LoginViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.auth.ui.register.RegistrationViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.auth.ui.verify.VerifyViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.insurance.screens.create.CreateInsuranceViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.insurance.screens.list.InsuranceListViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.insurance.screens.providers.InsuranceProvidersViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.order.screens.details.OrderDetailsViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.order.screens.list.OrderListViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.profile.ProfileViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.profile.ui.edit.EditProfileViewModel_HiltModules;
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.EditPasswordViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holder class only: it is never instantiated and exists to group the component, subcomponent and
 * module types that Dagger reads through their annotations, starting at SingletonC and following
 * each builder module down the tree.
 */
public final class App_HiltComponents {
  /**
   * Private constructor keeps the holder from being created; every member is a static nested type
   * or an interface.
   */
  private App_HiltComponents() {
  }

  /**
   * Naming ViewWithFragmentC in subcomponents makes it a child of whichever component installs
   * this module, here FragmentC, so a view attached to a fragment gets a component that sees
   * fragment, activity, retained and singleton bindings.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposes ViewWithFragmentC.Builder under Hilt's ViewWithFragmentComponentBuilder type;
     * FragmentC implements ViewWithFragmentComponentBuilderEntryPoint, which is how
     * ViewComponentManager fetches this builder without knowing the concrete subcomponent class.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * A Subcomponent to create {@link FragmentComponent}.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * A Subcomponent Builder to create {@link FragmentC}.
     */
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A Subcomponent to create {@link ViewComponent}.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A Subcomponent Builder to create {@link ViewC}.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A Subcomponent to create {@link ViewModelComponent}.
   */
  @Subcomponent(
      modules = {
          AddressListViewModel_HiltModules.BindsModule.class,
          ApiModule.class,
          BrandViewModel_HiltModules.BindsModule.class,
          BrowserViewModel_HiltModules.BindsModule.class,
          CartViewModel_HiltModules.BindsModule.class,
          CategoryViewModel_HiltModules.BindsModule.class,
          ChangeBranchViewModel_HiltModules.BindsModule.class,
          CheckoutDeliveryViewModel_HiltModules.BindsModule.class,
          CreateAddressViewModel_HiltModules.BindsModule.class,
          CreateInsuranceViewModel_HiltModules.BindsModule.class,
          CreatePasswordViewModel_HiltModules.BindsModule.class,
          com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel_HiltModules.BindsModule.class,
          EditPasswordViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          ForgetPasswordViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          InsuranceListViewModel_HiltModules.BindsModule.class,
          InsuranceProvidersViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapAddressViewModel_HiltModules.BindsModule.class,
          MoreViewModel_HiltModules.BindsModule.class,
          OrderDetailsViewModel_HiltModules.BindsModule.class,
          OrderListViewModel_HiltModules.BindsModule.class,
          PaymentViewModel_HiltModules.BindsModule.class,
          PickPointViewModel_HiltModules.BindsModule.class,
          PrescriptionViewModel_HiltModules.BindsModule.class,
          com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel_HiltModules.BindsModule.class,
          ProductDetailsViewModel_HiltModules.BindsModule.class,
          ProductListViewModel_HiltModules.BindsModule.class,
          ProductMainViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          RegistrationViewModel_HiltModules.BindsModule.class,
          RepoModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          VerifyViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * A Subcomponent Builder to create {@link ViewModelC}.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A Subcomponent to create {@link ActivityComponent}.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements PickPointActivity_GeneratedInjector, BrowserActivity_GeneratedInjector, CheckOutActivity_GeneratedInjector, OnlinePaymentActivity_GeneratedInjector, MainActivity_GeneratedInjector, ProductActivity_GeneratedInjector, SearchActivity_GeneratedInjector, SplashActivity_GeneratedInjector, AuthActivity_GeneratedInjector, UserActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * A Subcomponent Builder to create {@link ActivityC}.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ActivityC, so each fragment's component is a child of its host activity's
   * component; dropping it from ActivityC's module list would leave FragmentComponentBuilder
   * unbound there and break ActivityC's FragmentComponentBuilderEntryPoint.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentManager ask for the generic FragmentComponentBuilder and receive
     * FragmentC.Builder, whose built FragmentC then carries the fragment-level entry points.
     */
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a view that is not tied to a fragment gets a component that is a
   * direct child of the activity component; ViewC installs no modules, so it sees only what it
   * inherits.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Backs ActivityC's ViewComponentBuilderEntryPoint, through which ViewComponentManager obtains
     * the builder for plain views.
     */
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * A Subcomponent to create {@link ActivityRetainedComponent}.
   */
  @Subcomponent(
      modules = {
          AddressListViewModel_HiltModules.KeyModule.class,
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          AuthModule.class,
          BrandViewModel_HiltModules.KeyModule.class,
          BrowserViewModel_HiltModules.KeyModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CategoryViewModel_HiltModules.KeyModule.class,
          ChangeBranchViewModel_HiltModules.KeyModule.class,
          CheckoutDeliveryViewModel_HiltModules.KeyModule.class,
          CreateAddressViewModel_HiltModules.KeyModule.class,
          CreateInsuranceViewModel_HiltModules.KeyModule.class,
          CreatePasswordViewModel_HiltModules.KeyModule.class,
          com.galtevik.ezaby.feature.user.auth.ui.password.create.CreatePasswordViewModel_HiltModules.KeyModule.class,
          EditPasswordViewModel_HiltModules.KeyModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          ForgetPasswordViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          InsuranceListViewModel_HiltModules.KeyModule.class,
          InsuranceProvidersViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapAddressViewModel_HiltModules.KeyModule.class,
          MoreViewModel_HiltModules.KeyModule.class,
          OrderDetailsViewModel_HiltModules.KeyModule.class,
          OrderListViewModel_HiltModules.KeyModule.class,
          PaymentViewModel_HiltModules.KeyModule.class,
          PickPointViewModel_HiltModules.KeyModule.class,
          PrescriptionViewModel_HiltModules.KeyModule.class,
          com.galtevik.ezaby.feature.user.order.screens.prescrption.PrescriptionViewModel_HiltModules.KeyModule.class,
          ProductDetailsViewModel_HiltModules.KeyModule.class,
          ProductListViewModel_HiltModules.KeyModule.class,
          ProductMainViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          RegistrationViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          VerifyViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * A Subcomponent Builder to create {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A Subcomponent to create {@link ServiceComponent}.
   */
  @Subcomponent
  public abstract static class ServiceC implements MyFirebaseMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * A Subcomponent Builder to create {@link ServiceC}.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than its
   * child; ViewModel bindings therefore cannot reach activity-level objects, and each ViewModelC
   * lives under the retained component that outlasts activity recreation on configuration changes.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory uses this builder to create a ViewModelC, then reads the ViewModel
     * providers from it through ViewModelFactoriesEntryPoint.
     */
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every activity instance gets its own ActivityC while the
   * retained parent, and anything bound there such as AuthModule's bindings, is shared across
   * recreations of that activity.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * ActivityRetainedC implements ActivityComponentBuilderEntryPoint, which is how
     * ActivityComponentManager obtains this builder when an injected activity is created.
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed in the singleton root, making ActivityRetainedC the first level below application
   * scope on the activity side of the tree.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC implements the ActivityRetainedComponentBuilderEntryPoint wrapper, which
     * ActivityRetainedComponentManager uses to reach this builder from the application component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in the singleton root, so ServiceC is a direct child of SingletonC and sees only
   * singleton bindings; ServiceC implements MyFirebaseMessagingService_GeneratedInjector, so that
   * service's injected members are filled from here.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * SingletonC implements ServiceComponentBuilderEntryPoint, which ServiceComponentManager uses
     * to obtain this builder for each service it injects.
     */
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * A Subcomponent to create {@link ViewWithFragmentComponent}.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * A Subcomponent Builder to create {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A Component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          AppModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CartModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
