/*
 * Listens to the accelerometer through one shared instance. When any axis reads above 15 in
 * magnitude, it clears the app's notifications, kills the package's background processes, calls
 * the exit helpers and ends the process with System.exit. Nothing is received until registerSensor
 * is called, and unregisterSensor stops it.
 */
package application.of.hidden.editlogo.activity.box

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log

import application.of.hidden.editlogo.App

import com.zenvolix.lib.FCore

import unnamed.AppUtils

/***
 * 划手机杀线程
 */
class SoftSensorEventListener : SensorEventListener {
    private val sensorManager: SensorManager = App.getInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Null on devices without an accelerometer; registering with it then does nothing.
     */
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    companion object {
        // Synchronized lazy initialization creates one listener on first access, so every caller
        // registers and unregisters the same object.
        val instance: SoftSensorEventListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SoftSensorEventListener() }
    }

    fun registerSensor() {
        // 使用 SENSOR_DELAY_NORMAL 进行事件采样
        sensorManager.registerListener(this , accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // 检查事件是否为加速度计类型
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // 获取加速度计数据
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            // Accelerometer values are in m/s² and include gravity, about 9.8 on the vertical axis
            // at rest, so only a sharp movement pushes an axis past 15.
            if (Math.abs(x) > 15 || Math.abs(y) > 15 || Math.abs(z) > 15) {
                // 执行划入操作时的处理代码
                Log.e("onSensorChanged", "onSensorChanged");
                val mNotification = App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // cancelAll clears only notifications posted by this app.
                mNotification.cancelAll()
                val mActivityManager = App.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val mPackageName = App.getInstance().packageName
                mActivityManager.killBackgroundProcesses(mPackageName)
                AppUtils.exitApp()
                FCore.get().stopAllPackages()

                // Comes last because it terminates the process at once, after the other cleanup
                // calls have run.
                System.exit(0)
            }else if(Math.abs(x) < 2 && Math.abs(y) < 2 && Math.abs(z) < 2){
                //划出操作

            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // 当传感器的精度发生变化时，这里可忽略
    }

    fun unregisterSensor() {
        // Removes this listener from every sensor it was registered with.
        sensorManager.unregisterListener(this)
    }
}
