/*
 * Wraps one private SharedPreferences file with companion-level functions for booleans, ints,
 * strings, presence checks and removal. Boolean and int access, contains and remove go through a
 * lazily cached SharedPreferences and one reused Editor, committing synchronously on every write.
 * String access instead opens the same-named file through PrefsFile.getPrefs on each call.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import mx.com.rallaren.selsator.App


 class PreferenceStore {


        companion object PreferenceStoreCompanion{
            private var cachedPrefs:SharedPreferences?=null
            private var cachedEditor:SharedPreferences.Editor?=null

            val context:Context = App.context

            /**
             * Opened on first access and cached, so later calls skip getSharedPreferences.
             */
            private val prefs:SharedPreferences
                get() {
                    if(cachedPrefs==null)
                        cachedPrefs = context.getSharedPreferences("mx.com.rallaren.selsator.jal.prefs",
                            Context.MODE_PRIVATE)
                    return cachedPrefs!!
                }

            /**
             * One Editor is reused by putBoolean, putInt and remove, and each of them commits
             * right after its change.
             */
            private val editor:SharedPreferences.Editor
                get(){
                    if(cachedEditor==null){
                        cachedEditor = prefs.edit()
                    }
                    return cachedEditor!!
                }

            /**
             * Yields null for an absent key.
             */
            fun getString(key: String?): String? {
                return PrefsFile.getPrefs(context, "mx.com.rallaren.selsator.jal.prefs", Context.MODE_PRIVATE).getString(key, null)
            }

            fun putString(key: String, value: String) {
                PrefsFile.getPrefs(context, "mx.com.rallaren.selsator.jal.prefs", Context.MODE_PRIVATE).edit().putString(key, value).commit()

            }

            fun getBooleanPref(key: String): Boolean {
                return prefs.getBoolean(key, false)
            }

            fun putBoolean(key: String?, value: Boolean) {
                editor.putBoolean(key, value)
                editor.commit()
            }

            /**
             * An absent key reads as 0, the same as a stored 0.
             */
            fun getInt(key: String?): Int {
                return prefs.getInt(key, 0)
            }

            fun putInt(key: String?, value: Int) {
                editor.putInt(key, value)
                editor.commit()
            }

            fun contains(preferenceKey: String?): Boolean {
                return prefs.contains(preferenceKey)
            }

            fun remove(key: String?) {
                editor.remove(key)
                editor.commit()
            }


        }


}
