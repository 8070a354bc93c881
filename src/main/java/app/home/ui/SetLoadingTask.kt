package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * WallpaperListFragment.setLoading's coroutine: the list's loading display changes after 500 ms.
 */
class SetLoadingTask(private val fragment: WallpaperListFragment, private val loading: Boolean) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.loadingState.value = loading
    }
}
