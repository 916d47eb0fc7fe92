/*
 * Loads one user's private-space apps and installs a source into that space through the
 * repository. Each call runs in a coroutine whose repository work happens on Dispatchers.IO, and
 * its result is assigned to a LiveData value that observers receive whole. launchApk instead calls
 * the repository directly on the caller's thread.
 */
package application.of.hidden.editlogo.entity.box

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The home grid's apps in the private space, and the messages of adding one.
 */
class AppsViewModel(private val repository: AppsRepository) : BaseViewModel() {

    val appsLiveData = MutableLiveData<List<AppInfo>>()
    val resultLiveData = MutableLiveData<String>()

    fun getInstalledApps(userId: Int) {
        launchOnUI {
            appsLiveData.value = withContext(Dispatchers.IO) { repository.getSpaceApps(userId) }
        }
    }

    fun install(source: String, userId: Int) {
        launchOnUI {
            resultLiveData.value = withContext(Dispatchers.IO) { repository.install(source, userId) }
        }
    }

    fun launchApk(packageName: String, userId: Int): Boolean = repository.launchApk(packageName, userId)
}
