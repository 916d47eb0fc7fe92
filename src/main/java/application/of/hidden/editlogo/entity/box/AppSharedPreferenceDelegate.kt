/*
 * Property delegate that keeps one Int, Long, Float, String or Boolean in SharedPreferences, keyed
 * by the delegated property's name. getValue reads through findData, using the constructor default
 * as the fallback. setValue writes through putData. The preferences file is opened lazily on first
 * access.
 */
package application.of.hidden.editlogo.entity.box

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class AppSharedPreferenceDelegate<Data>(context: Context, private val default:Data, spName:String? = null) {

    // Falls back to the class name as the preferences file name when none is given
    private val mSharedPreferences: SharedPreferences by lazy {
        // TextUtils.isEmpty is true for both null and "", so the spName!! branch only runs with a
        // non-empty name.
        val nameSP = if(TextUtils.isEmpty(spName)){
            AppSharedPreferenceDelegate::class.java.simpleName
        }else{
            spName!!
        }
        context.getSharedPreferences(nameSP, Context.MODE_PRIVATE)
    }

    @Throws(IllegalArgumentException::class)
    private fun findData(key:String, default: Data):Data{
        // The getter is picked by the runtime type of the default. A null default or any other
        // type throws IllegalArgumentException on every read.
        val data: Any = when(default){
            is Int -> mSharedPreferences.getInt(key, default)
            is Long -> mSharedPreferences.getLong(key, default)
            is Float -> mSharedPreferences.getFloat(key, default)
            is String -> mSharedPreferences.getString(key, default)!!
            is Boolean -> mSharedPreferences.getBoolean(key, default)
            else -> throw IllegalArgumentException("This type $default can not be saved into sharedPreferences")
        }
        return data as? Data ?: default
    }

    @Throws(IllegalArgumentException::class)
    private fun putData(key:String, value: Data?){
        val editor = mSharedPreferences.edit()
        // The setter is picked by the value's runtime type. A null removes the key, so the next
        // read returns the default.
        when(value){
            null ->  editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> throw IllegalArgumentException("This type ${this.default} can not be saved into Preferences")
        }
        // apply updates the in-memory values at once, so a following read sees them, and writes to
        // disk in the background.
        editor.apply()
    }


    operator fun getValue(thisRef:Any, property: KProperty<*>): Data{
        return findData(property.name, default)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Data) {
        return putData(property.name, value)
    }

}
