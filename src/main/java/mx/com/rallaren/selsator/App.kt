package mx.com.rallaren.selsator

import android.content.Context
import app.di.BaseApplication
import com.facebook.stetho.Stetho
import com.google.firebase.messaging.FirebaseMessaging
import logging.AppLogger

/**
 *
 * This class is used to initialize the app and access to the app context
 *
 */

class App : BaseApplication() {

	init {
		// The instance is set at construction, so getContext works before onCreate runs, but only
		// once the Application object exists.
		instance = this
	}

	override fun onCreate() {
		super.onCreate()
		requestFcmToken()
		Stetho.initializeWithDefaults(this)
	}

	//Used to get Firebase token when the app is launched
	private fun requestFcmToken() {
		FirebaseMessaging.getInstance().token.addOnCompleteListener {
			if (!it.isSuccessful) {
				AppLogger.logError(it.exception?.message)
				return@addOnCompleteListener
			}
			fcmToken = it.result
		}
	}

	companion object {
		@get:JvmName("instanceOrNull")
		var instance: App? = null
			private set
		@get:JvmName("fcmTokenOrNull")
		var fcmToken: String? = null
			private set

		fun getInstance(): App = instance!!

		val context: Context
			@JvmName("appContext") get() = getContext()

		fun getFcmToken(): String? = fcmToken

		fun getContext(): Context {
			return instance!!.applicationContext
		}

		/**
		 * Throws if the token request has not completed successfully yet; the token is only stored
		 * on success.
		 */
		fun getToken(): String {
			return fcmToken!!
		}
	}
}
