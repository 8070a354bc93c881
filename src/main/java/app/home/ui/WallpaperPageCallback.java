/*
 * Handles the response for a later page by appending its wallpapers to the adapter's current list
 * and saving the combined list with WallpaperPrefs. It writes lastResponse and isLoading on the
 * fragment it was given. That fragment's adapter is set in onViewCreated, so a response that
 * arrives before then throws.
 */
package app.home.ui;

import adapters.WallpaperAdapter;
import callbacks.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import storage.WallpaperPrefs;

import com.zalravel.wallpapers.models.WallpaperItem;
import com.zalravel.wallpapers.data.response.WallpaperResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WallpaperPageCallback implements ResponseCallback {
   public final WallpaperListFragment fragment;

   public WallpaperPageCallback(WallpaperListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(Object response) {
      Intrinsics.checkNotNullParameter(response, "response");
      // the failed page is no longer under way, so a later scroll asks for it again
      this.fragment.isLoading = false;
   }

   @Override
   public final void onSuccess(Object response) {
      Intrinsics.checkNotNullParameter(response, "response");
      WallpaperResponse wallpaperResponse = (WallpaperResponse) response;
      WallpaperListFragment fragment = this.fragment;
      fragment.lastResponse = wallpaperResponse;
      List<WallpaperItem> page = wallpaperResponse.getWallpapers();
      // A new list is built because ListAdapter ignores a submitList call that passes the list it
      // already holds. For example, 20 items shown plus a 20-item page gives 40.
      ArrayList<WallpaperItem> merged = new ArrayList<>();
      WallpaperAdapter adapter = fragment.wallpaperAdapter;
      if (adapter != null) {
         merged.addAll((Collection) adapter.getCurrentList());
         merged.addAll((Collection) page);
         // Cleared before submitting. Unlike the page-1 path, the spinner is stopped here but
         // loadingState is left unchanged.
         fragment.isLoading = false;
         adapter = fragment.wallpaperAdapter;
         if (adapter != null) {
            adapter.submitList(merged);
            // Saves every page loaded so far, not only the new one.
            new WallpaperPrefs(fragment.requireContext()).saveWallpapers(merged);
            fragment.getBinding().refreshLayout.setRefreshing(false);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
         throw null;
      }
   }
}
