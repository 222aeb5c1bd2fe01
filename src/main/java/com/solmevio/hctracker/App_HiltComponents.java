/*
 * Declares the tree of Dagger components through which Hilt injects the application, its
 * activities, fragments, views, view models and services. SingletonC is the root. Each child
 * component can only be built through its parent's builder, which one of the small builder modules
 * at the end registers. The chain runs SingletonC, then ActivityRetainedC, then ActivityC and
 * ViewModelC, with FragmentC and ViewC under ActivityC, ViewWithFragmentC under FragmentC, and
 * ServiceC directly under the root. A component's modules list decides which bindings it adds, and
 * a child sees every binding of its ancestors but not the reverse. A class using field injection
 * is tied in by its component implementing that class's injector interface, so each injector must
 * sit on the component that matches its Android lifetime.
 */
package com.solmevio.hctracker;

import com.solmevio.hctracker.activities.DeviceActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.SplashActivity2_GeneratedInjector;
import com.solmevio.hctracker.activities.ntrip.activity.NtripCheckerActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.aboutus.AboutUsActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.base.BaseDeviceActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.base.InternetBaseParentFragment_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.base.WGS84InternetBaseFragment_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.cogo.CoordinatePositiveCalculationActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.dashboard.ProjectFragment_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.deviceinfo.DeviceInfoActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.intersectionpoint.TwoPointOneLineIntersectionActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.intersectionpoint.TwoPointTwoLineIntersectionActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.reference_line.ui.MapReferenceLineFragment_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.reference_line.ui.ReferenceLineActivity_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.reference_line.ui.SelectLineReferenceLineFragment_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.reference_line.ui.ShowDataRefLineFragment_GeneratedInjector;
import com.solmevio.hctracker.activities.ui.reference_line.util.di.ReferenceLineDatabaseDI;
import com.solmevio.hctracker.activities.ui.reference_line.viewmodel.ViewModelReferenceLine_HiltModules;
import com.solmevio.hctracker.crash_handler.LogCrashListActivity_GeneratedInjector;
import com.solmevio.hctracker.m30.ui.photographic_tasks.PhotographicTaskActivity_GeneratedInjector;
import com.solmevio.hctracker.m30.ui.photographic_tasks.PhotographicTasksListActivity_GeneratedInjector;
import com.solmevio.hctracker.m30.ui.raw_files.RawFileFolderS30Activity_GeneratedInjector;
import com.solmevio.hctracker.m30.ui.raw_files.RawFilesS30Activity_GeneratedInjector;
import com.solmevio.hctracker.m30.util.RetrofitDI;
import com.solmevio.hctracker.m30.viewmodel.ViewModelWebUiS30_HiltModules;
import com.solmevio.hctracker.powermenu.PowerDialog_GeneratedInjector;
import com.solmevio.hctracker.s22.web_ui.ui.raw_files.RawS22Activity_GeneratedInjector;
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelDeleteFileWebUi_HiltModules;
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelDeviceControlWebUi_HiltModules;
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelDownloadFileWebUi_HiltModules;
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelFileListWebUi_HiltModules;
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelLoginWebUi_HiltModules;
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelReceiverInfoWebUi_HiltModules;
import com.solmevio.hctracker.s22.web_ui.viewmodel.ViewModelUpdateFirmwareWebUi_HiltModules;
import com.solmevio.hctracker.server.ui.LoginActivity_GeneratedInjector;
import com.solmevio.hctracker.server.ui.ProfileActivity_GeneratedInjector;
import com.solmevio.hctracker.server.ui.about_us.AboutUsFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.announce.AnnounceListFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.announce.EmployerAnnounceDetailFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.announce.EmployerAnnounceRegisterFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.announce.JobSeekerAnnounceDetailFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.announce.JobSeekerAnnounceRegisterFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.announce.RegisterAnnounceMainFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.attention_gis.AttentionGisFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.cart.AddAddressFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.cart.AddressesFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.cart.CartFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.cart.PayInfoFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.cart.SendInfoFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.edit_password.EditPasswordFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.edit_password.NewPasswordFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.gis_code.GisCodeFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.hiro_pod.HiroPodTrackerActivity_GeneratedInjector;
import com.solmevio.hctracker.server.ui.home.HomeFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.invite_friends.InviteFriendsFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.login.LoginFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.main.MainLoginFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.manage_devices.ManageDevicesFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.map.MapFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.menu_profile.MenuProfileFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.ntrip_checker.ConstellationDetailFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.ntrip_checker.InfoNtripCheckerNewFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.ntrip_checker.LoginNtripCheckerNewFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.ntrip_checker.NtripCheckerNewFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.order_history.DetailOrderHistoryFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.order_history.OrderHistoryFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.order_history.pager.CanceledCartFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.order_history.pager.CurrentCartFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.order_history.pager.DeliveredCartFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.otp.OtpFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.payment.PaymentActivity_GeneratedInjector;
import com.solmevio.hctracker.server.ui.post_process_web.PostProcessWebFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.profile.ProfileFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.register.RegisterFormFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.register.RegisterFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.register_national_code.RegisterNationalCodeFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.rma.DetailRMAFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.rma.RMAFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.rma.SubmitRequestRMAFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.shamim_register.ShamimRegisterFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.shamim_register.ShamimRegisterSplashFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.store.detail.DetailProductFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.store.main_store.StoreFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.store.products.ProductsFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.store.search.SearchProductsFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.DetailProjectFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.TariffAddProjectFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.TariffCalcFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.TariffSelectServiceFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.service_item.CadastreFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.service_item.CollectionPointFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.service_item.CompletingTheGroundFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.service_item.CreateNetworkStationFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.tariff_calc.service_item.GroundMapFragment_GeneratedInjector;
import com.solmevio.hctracker.server.ui.update_frimware.UpdateFirmwareActivity_GeneratedInjector;
import com.solmevio.hctracker.server.utils.base.BaseFragment_GeneratedInjector;
import com.solmevio.hctracker.server.utils.di.DatabaseDI;
import com.solmevio.hctracker.server.utils.di.OtherDI;
import com.solmevio.hctracker.server.utils.di.ShamimRetrofitDI;
import com.solmevio.hctracker.server.viewmodel.ViewModelAnnounce_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelCart_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelCrashLog_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelDetailProduct_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelDevices_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelEditPass_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelHiroPod_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelHome_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelLogin_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelNtripChecker_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelOrderHistory_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelOtp_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelPayment_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelRMA_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelRegisterForm_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelRegister_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelShamim_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelStore_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelTariffCalc_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelUpdateDevice_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelUpdateSoftware_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelUpload_HiltModules;
import com.solmevio.hctracker.server.viewmodel.ViewModelUserProfile_HiltModules;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of Hilt generated components.
 */
public final class App_HiltComponents {
  /**
   * Private, so the holder cannot be instantiated from outside; only its nested types are used, as
   * component and module declarations.
   */
  private App_HiltComponents() {  }

  /**
   * Innermost component, a child of FragmentC that ViewWithFragmentCBuilderModule registers, for
   * views that need fragment-level bindings. It lists no modules and implements no injectors, so
   * it offers only what FragmentC and its ancestors already bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component for one fragment instance, built from ActivityC through FragmentCBuilderModule, so a
   * fragment here can draw on activity, activity-retained and singleton bindings. Each fragment
   * injector in the implements clause contributes that fragment's inject method; a fragment whose
   * injector is absent from this list cannot be injected by this component. The last entry points
   * let Hilt fetch the fragment's default view-model factory and the builder for
   * ViewWithFragmentC, and ViewWithFragmentCBuilderModule is installed here so that builder
   * exists.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements InternetBaseParentFragment_GeneratedInjector, WGS84InternetBaseFragment_GeneratedInjector, ProjectFragment_GeneratedInjector, MapReferenceLineFragment_GeneratedInjector, SelectLineReferenceLineFragment_GeneratedInjector, ShowDataRefLineFragment_GeneratedInjector, PowerDialog_GeneratedInjector, AboutUsFragment_GeneratedInjector, AnnounceListFragment_GeneratedInjector, EmployerAnnounceDetailFragment_GeneratedInjector, EmployerAnnounceRegisterFragment_GeneratedInjector, JobSeekerAnnounceDetailFragment_GeneratedInjector, JobSeekerAnnounceRegisterFragment_GeneratedInjector, RegisterAnnounceMainFragment_GeneratedInjector, AttentionGisFragment_GeneratedInjector, AddAddressFragment_GeneratedInjector, AddressesFragment_GeneratedInjector, CartFragment_GeneratedInjector, PayInfoFragment_GeneratedInjector, SendInfoFragment_GeneratedInjector, EditPasswordFragment_GeneratedInjector, NewPasswordFragment_GeneratedInjector, GisCodeFragment_GeneratedInjector, HomeFragment_GeneratedInjector, InviteFriendsFragment_GeneratedInjector, LoginFragment_GeneratedInjector, MainLoginFragment_GeneratedInjector, ManageDevicesFragment_GeneratedInjector, MapFragment_GeneratedInjector, MenuProfileFragment_GeneratedInjector, ConstellationDetailFragment_GeneratedInjector, InfoNtripCheckerNewFragment_GeneratedInjector, LoginNtripCheckerNewFragment_GeneratedInjector, NtripCheckerNewFragment_GeneratedInjector, DetailOrderHistoryFragment_GeneratedInjector, OrderHistoryFragment_GeneratedInjector, CanceledCartFragment_GeneratedInjector, CurrentCartFragment_GeneratedInjector, DeliveredCartFragment_GeneratedInjector, OtpFragment_GeneratedInjector, PostProcessWebFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, RegisterFormFragment_GeneratedInjector, RegisterFragment_GeneratedInjector, RegisterNationalCodeFragment_GeneratedInjector, DetailRMAFragment_GeneratedInjector, RMAFragment_GeneratedInjector, SubmitRequestRMAFragment_GeneratedInjector, ShamimRegisterFragment_GeneratedInjector, ShamimRegisterSplashFragment_GeneratedInjector, DetailProductFragment_GeneratedInjector, StoreFragment_GeneratedInjector, ProductsFragment_GeneratedInjector, SearchProductsFragment_GeneratedInjector, DetailProjectFragment_GeneratedInjector, TariffAddProjectFragment_GeneratedInjector, TariffCalcFragment_GeneratedInjector, TariffSelectServiceFragment_GeneratedInjector, CadastreFragment_GeneratedInjector, CollectionPointFragment_GeneratedInjector, CompletingTheGroundFragment_GeneratedInjector, CreateNetworkStationFragment_GeneratedInjector, GroundMapFragment_GeneratedInjector, BaseFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Handed out as FragmentComponentBuilder. Hilt passes the Fragment in before build(), which
    // makes the fragment itself a binding inside FragmentC and ViewWithFragmentC.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Component for a single view injected under an activity without fragment bindings, a child of
   * ActivityC through ViewCBuilderModule. It lists no modules and no view injectors, so it adds
   * nothing beyond its ancestors' bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Handed out as ViewComponentBuilder; the View is supplied before build() and becomes
     * available as a binding here.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Component created for each view model, a child of ActivityRetainedC through
   * ViewModelCBuilderModule. A view model can therefore take activity-retained and singleton
   * bindings, but nothing tied to a single activity, fragment or view. The view-model module and
   * each BindsModule contribute the providers that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint to build the requested instance. Every BindsModule here is paired
   * with the KeyModule of the same view model in ActivityRetainedC, so a view model added to one
   * list belongs in the other as well.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ViewModelAnnounce_HiltModules.BindsModule.class,
          ViewModelCart_HiltModules.BindsModule.class,
          ViewModelCrashLog_HiltModules.BindsModule.class,
          ViewModelDeleteFileWebUi_HiltModules.BindsModule.class,
          ViewModelDetailProduct_HiltModules.BindsModule.class,
          ViewModelDeviceControlWebUi_HiltModules.BindsModule.class,
          ViewModelDevices_HiltModules.BindsModule.class,
          ViewModelDownloadFileWebUi_HiltModules.BindsModule.class,
          ViewModelEditPass_HiltModules.BindsModule.class,
          ViewModelFileListWebUi_HiltModules.BindsModule.class,
          ViewModelHiroPod_HiltModules.BindsModule.class,
          ViewModelHome_HiltModules.BindsModule.class,
          ViewModelLoginWebUi_HiltModules.BindsModule.class,
          ViewModelLogin_HiltModules.BindsModule.class,
          ViewModelNtripChecker_HiltModules.BindsModule.class,
          ViewModelOrderHistory_HiltModules.BindsModule.class,
          ViewModelOtp_HiltModules.BindsModule.class,
          ViewModelPayment_HiltModules.BindsModule.class,
          ViewModelRMA_HiltModules.BindsModule.class,
          ViewModelReceiverInfoWebUi_HiltModules.BindsModule.class,
          ViewModelReferenceLine_HiltModules.BindsModule.class,
          ViewModelRegisterForm_HiltModules.BindsModule.class,
          ViewModelRegister_HiltModules.BindsModule.class,
          ViewModelShamim_HiltModules.BindsModule.class,
          ViewModelStore_HiltModules.BindsModule.class,
          ViewModelTariffCalc_HiltModules.BindsModule.class,
          ViewModelUpdateDevice_HiltModules.BindsModule.class,
          ViewModelUpdateFirmwareWebUi_HiltModules.BindsModule.class,
          ViewModelUpdateSoftware_HiltModules.BindsModule.class,
          ViewModelUpload_HiltModules.BindsModule.class,
          ViewModelUserProfile_HiltModules.BindsModule.class,
          ViewModelWebUiS30_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Handed out as ViewModelComponentBuilder. The factory gives it the SavedStateHandle before
    // build(), which is how a view model's constructor can receive that handle.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for one activity instance, a child of ActivityRetainedC through
   * ActivityCBuilderModule. FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC
   * its children. The two HiltWrapper modules supply the activity bindings and the default
   * view-model factory setup. Activities in the implements clause get their inject methods here.
   * The entry points expose the activity's view-model factory and the fragment and view builders,
   * which is why fragments and views can only be injected once their activity's component exists.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements DeviceActivity_GeneratedInjector, SplashActivity2_GeneratedInjector, NtripCheckerActivity_GeneratedInjector, AboutUsActivity_GeneratedInjector, BaseDeviceActivity_GeneratedInjector, CoordinatePositiveCalculationActivity_GeneratedInjector, MainActivity4_GeneratedInjector, DeviceInfoActivity_GeneratedInjector, TwoPointOneLineIntersectionActivity_GeneratedInjector, TwoPointTwoLineIntersectionActivity_GeneratedInjector, ReferenceLineActivity_GeneratedInjector, LogCrashListActivity_GeneratedInjector, PhotographicTaskActivity_GeneratedInjector, PhotographicTasksListActivity_GeneratedInjector, RawFileFolderS30Activity_GeneratedInjector, RawFilesS30Activity_GeneratedInjector, RawS22Activity_GeneratedInjector, LoginActivity_GeneratedInjector, ProfileActivity_GeneratedInjector, HiroPodTrackerActivity_GeneratedInjector, PaymentActivity_GeneratedInjector, UpdateFirmwareActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Handed out as ActivityComponentBuilder; the Activity is passed in before build() and becomes
    // a binding for this component and everything beneath it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @ActivityRetainedScoped
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ViewModelAnnounce_HiltModules.KeyModule.class,
          ViewModelCart_HiltModules.KeyModule.class,
          ViewModelCrashLog_HiltModules.KeyModule.class,
          ViewModelDeleteFileWebUi_HiltModules.KeyModule.class,
          ViewModelDetailProduct_HiltModules.KeyModule.class,
          ViewModelDeviceControlWebUi_HiltModules.KeyModule.class,
          ViewModelDevices_HiltModules.KeyModule.class,
          ViewModelDownloadFileWebUi_HiltModules.KeyModule.class,
          ViewModelEditPass_HiltModules.KeyModule.class,
          ViewModelFileListWebUi_HiltModules.KeyModule.class,
          ViewModelHiroPod_HiltModules.KeyModule.class,
          ViewModelHome_HiltModules.KeyModule.class,
          ViewModelLoginWebUi_HiltModules.KeyModule.class,
          ViewModelLogin_HiltModules.KeyModule.class,
          ViewModelNtripChecker_HiltModules.KeyModule.class,
          ViewModelOrderHistory_HiltModules.KeyModule.class,
          ViewModelOtp_HiltModules.KeyModule.class,
          ViewModelPayment_HiltModules.KeyModule.class,
          ViewModelRMA_HiltModules.KeyModule.class,
          ViewModelReceiverInfoWebUi_HiltModules.KeyModule.class,
          ViewModelReferenceLine_HiltModules.KeyModule.class,
          ViewModelRegisterForm_HiltModules.KeyModule.class,
          ViewModelRegister_HiltModules.KeyModule.class,
          ViewModelShamim_HiltModules.KeyModule.class,
          ViewModelStore_HiltModules.KeyModule.class,
          ViewModelTariffCalc_HiltModules.KeyModule.class,
          ViewModelUpdateDevice_HiltModules.KeyModule.class,
          ViewModelUpdateFirmwareWebUi_HiltModules.KeyModule.class,
          ViewModelUpdateSoftware_HiltModules.KeyModule.class,
          ViewModelUpload_HiltModules.KeyModule.class,
          ViewModelUserProfile_HiltModules.KeyModule.class,
          ViewModelWebUiS30_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Handed out as ActivityRetainedComponentBuilder, and obtained from the root through the
    // builder entry point that SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for an injected service, a child of the root through ServiceCBuilderModule. It lists
   * no modules and implements no service injectors, so a service built from it sees only the
   * bindings of SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Handed out as ServiceComponentBuilder; the Service is supplied before build() and becomes a
     * binding inside this component.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DatabaseDI.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          OtherDI.class,
          ReferenceLineDatabaseDI.class,
          RetrofitDI.class,
          com.solmevio.hctracker.s22.web_ui.utils.di.RetrofitDI.class,
          com.solmevio.hctracker.server.utils.di.RetrofitDI.class,
          ShamimRetrofitDI.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Installed on FragmentC; declaring ViewWithFragmentC as a subcomponent of this module makes it
   * a child of FragmentC, so its bindings add to FragmentC's own.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, which makes FragmentC a child of each activity component; moving it
   * would change which bindings fragments can reach.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets Hilt code that only knows FragmentComponentBuilder receive FragmentC.Builder; ActivityC
     * exposes it through FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed on ActivityC, which makes ViewC a sibling of FragmentC; views built from it
   * cannot see fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder onto ViewC.Builder so the view component builder entry point on
     * ActivityC can return it.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC rather than ActivityC, so view models hang off the retained
   * component and outlive any one activity instance.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Requests for ViewModelComponentBuilder receive ViewModelC.Builder, which
     * HiltViewModelFactory uses to create a fresh ViewModelC for each Hilt view model it builds.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so each activity component is built from the retained
   * component that its activity keeps across configuration changes.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder onto ActivityC.Builder; ActivityRetainedC exposes it through
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on the root SingletonC, which makes ActivityRetainedC the root's child and the start
   * of the activity branch of the tree.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Requests for ActivityRetainedComponentBuilder receive ActivityRetainedC.Builder, reachable
     * from the root through the builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, which makes ServiceC a direct child of the root, with no activity or
   * fragment component in between.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder onto ServiceC.Builder, returned to Hilt through the
     * ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
