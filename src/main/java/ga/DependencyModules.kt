/*
 * Three Koin module builders. appModule supplies one Gson and one OkHttpClient. dataModule builds
 * a single Retrofit from those through get(), creates the API interfaces from it, and wraps them
 * in repositories. viewModelModule's factories then resolve those repositories by type. dataModule
 * and viewModelModule depend on singletons from the modules before them, so the three are meant to
 * be loaded together.
 */
package ga

import account.AccountViewModel
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.remote.network.AuthApi
import ir.quatalix.data.remote.network.GeneralApi
import ir.quatalix.data.remote.network.UserApi
import ir.quatalix.data.repository.AuthRepository
import ir.quatalix.data.repository.GeneralRepository
import ir.quatalix.data.repository.UserRepository
import messagesmodel.MessagesViewModel
import mobile.MobileNumberViewModel
import more.MoreViewModel
import myplansmodel.MyPlansViewModel
import newwish.NewWishViewModel
import ob.ContactUsViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import pb.FaqViewModel
import plandetails.MyPlanDetailsViewModel
import plans.PlanDetailsViewModel
import plansmodel.PlansViewModel
import qb.InvitationViewModel as MoreInvitationViewModel
import invitation.InvitationViewModel
import register.RegisterViewModel
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sb.NewsLetterViewModel
import tb.SplashViewModel
import verification.VerificationCodeViewModel
import wishlist.WishListViewModel
import ya.LibraryViewModel
import za.DetailsViewModel

/** The older app's Koin modules, started by ir.quatalix.QuatalixApplication. */
object DependencyModules {
    /** What every part shares: the JSON reader (the server's dates are "yyyy-MM-dd'T'HH:mm:ss") and the HTTP client. */
    @JvmStatic
    fun appModule(): Module = module {
        // The pattern applies to java.util.Date fields, and this same instance is the one the
        // Retrofit converter receives.
        single<Gson> { GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create() }
        // A default client; Retrofit takes it through get(), so every API call shares its
        // connection pool.
        single { OkHttpClient() }
    }

    /** The older API at AppPref.serverBaseUrl and the repositories over it. */
    @JvmStatic
    fun dataModule(): Module = module {
        // A Koin single is built once on first request, so AppPref.serverBaseUrl is read at that
        // moment, and later changes to it do not reach this instance.
        single {
            Retrofit.Builder()
                .baseUrl(AppPref.serverBaseUrl)
                // the repositories set LiveData values in their callbacks: answers arrive on the main thread
                .callbackExecutor(ContextCompat.getMainExecutor(androidContext()))
                .client(get())
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
        }
        // All three APIs come from the one Retrofit, so they share its base URL, client, converter
        // and main-thread callbacks.
        single { get<Retrofit>().create(AuthApi::class.java) }
        single { get<Retrofit>().create(GeneralApi::class.java) }
        single { get<Retrofit>().create(UserApi::class.java) }
        // Each repository gets its API by constructor parameter type; GeneralRepository and
        // UserRepository also take the application context.
        single { AuthRepository(get()) }
        single { GeneralRepository(androidContext(), get()) }
        single { UserRepository(androidContext(), get()) }
    }

    /** The view models the screens ask Koin for. */
    @JvmStatic
    fun viewModelModule(): Module = module {
        // viewModel gives each owner its own instance, with every get() resolved by type from the
        // singletons above; SplashViewModel needs two of them.
        viewModel { SplashViewModel(get(), get()) }
        viewModel { MobileNumberViewModel(get()) }
        viewModel { VerificationCodeViewModel(get()) }
        viewModel { RegisterViewModel(get()) }
        viewModel { InvitationViewModel(get()) }
        viewModel { PlansViewModel(get()) }
        viewModel { MyPlansViewModel(get()) }
        viewModel { MessagesViewModel(get()) }
        // LibraryViewModel and NewsLetterViewModel also receive the Application itself through
        // androidApplication().
        viewModel { LibraryViewModel(androidApplication(), get()) }
        viewModel { DetailsViewModel(get()) }
        viewModel { MoreViewModel(get()) }
        viewModel { AccountViewModel(get()) }
        viewModel { ContactUsViewModel(get()) }
        viewModel { FaqViewModel(get()) }
        // The import alias keeps this class apart from invitation.InvitationViewModel registered
        // above; Koin keys entries by class, so the two do not clash.
        viewModel { MoreInvitationViewModel(get()) }
        viewModel { NewsLetterViewModel(androidApplication(), get()) }
        viewModel { NewWishViewModel(get()) }
        // PlanDetailsViewModel and MyPlanDetailsViewModel each take two dependencies resolved by
        // type.
        viewModel { PlanDetailsViewModel(get(), get()) }
        viewModel { MyPlanDetailsViewModel(get(), get()) }
        viewModel { WishListViewModel(get()) }
    }
}
