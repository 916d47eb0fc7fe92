package application.of.hidden.editlogo.entity.box

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The host's apps that can be added to the private space.
 */
class ListViewModel(private val repository: AppsRepository) : BaseViewModel() {

    val appsLiveData = MutableLiveData<MutableList<InstalledAppBean>>()

    /** Reads the host's app list ahead of time, so the list screen opens with it at hand. */
    fun previewInstalledList() {
        // The result is dropped; only the repository's read of the host list matters here.
        launchOnUI { withContext(Dispatchers.IO) { repository.previewHostApps() } }
    }

    fun getInstallAppList(userId: Int) {
        launchOnUI {
            // toMutableList makes a new list, so editing it leaves the repository's result
            // untouched.
            appsLiveData.value = withContext(Dispatchers.IO) { repository.getHostApps(userId) }.toMutableList()
        }
    }
}
