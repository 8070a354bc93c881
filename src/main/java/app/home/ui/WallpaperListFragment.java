/*
 * Shows one tab's wallpapers in a PlaceHolderRecyclerView with pull-to-refresh, loading page 1
 * from the API with an ordering chosen by the fragment's tag. The tag comes from the arguments
 * written by Factory.newInstance. loadWallpapers maps the tag to a sort name and sends a tagged
 * GET request; on success it replaces the adapter list and saves it through WallpaperPrefs.
 * WallpaperPageCallback appends later pages to the same adapter and clears isLoading, using the
 * public fields this class exposes. The loadingState LiveData drives the list's placeholder
 * toggle, and onPause cancels requests that carry the tag.
 */
package app.home.ui;

import adapters.PlaceholderAdapter;
import adapters.WallpaperAdapter;
import callbacks.ApiCallbackAdapter;
import callbacks.ResponseCallback;
import app.ui.binding.RefreshListBinding;
import config.ApiConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScopeKt;
import com.androidnetworking.internal.ANRequestQueue;
import androidx.viewbinding.ViewBindings;
import com.zalravel.wallpapers.R;
import storage.WallpaperPrefs;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.guilhe.views.PlaceHolderRecyclerView;
import com.zalravel.wallpapers.models.WallpaperItem;
import com.zalravel.wallpapers.data.response.WallpaperResponse;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WallpaperListFragment extends Fragment {
   public static final int COMPANION;
   public WallpaperAdapter wallpaperAdapter;
   public PlaceholderAdapter placeholderAdapter;
   /**
    * True while a request is under way. setLoading, onPause and WallpaperPageCallback all write
    * it.
    */
   public boolean isLoading;
   /**
    * Last response received, from page 1 or from a later page through WallpaperPageCallback.
    */
   public WallpaperResponse lastResponse;
   /**
    * Argument key for the tag; onCreate reads the tag back under this key.
    */
   public final String tagKey;
   public final Lazy bindingDelegate;
   /**
    * Each value is passed to toggleHoldersAdapter by the observer that onViewCreated registers.
    */
   public final MutableLiveData<Boolean> loadingState;
   /**
    * Defaults to "LATEST", which loadWallpapers maps to created_at. onCreate replaces it when the
    * arguments hold a tag.
    */
   public String tag;
   // The ordering the last page 1 was loaded in; later pages keep it
   public String sortBy;

   static {
      COMPANION = 0;
   }

   public WallpaperListFragment() {
      this.tagKey = "WALL_TAG";
      // inflates the layout and binds its required views
      final class BindingInflater extends Lambda implements Function0 {
         public BindingInflater() {
            super(0);
         }

         @Override
         public final Object invoke() {
            View view = WallpaperListFragment.this.getLayoutInflater().inflate(R.layout.fragment_wallpaper_list, null, false);
            // id is changed before each lookup, and the value held when a lookup returns null is
            // turned into the resource name in the exception.
            int id = 2131362187;
            FrameLayout container = ViewBindings.findChildViewById(view, R.id.listContainer);
            if (container != null) {
               id = 2131362556;
               PlaceHolderRecyclerView list = ViewBindings.findChildViewById(view, R.id.list);
               if (list != null) {
                  id = 2131362560;
                  // listFrame is only checked for presence; it is not passed into the binding.
                  if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.listFrame) != null) {
                     id = 2131362721;
                     SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.refreshLayout);
                     if (refreshLayout != null) {
                        // All four lookups succeeded. The root is cast to ConstraintLayout, so the
                        // layout's root must be one.
                        return new RefreshListBinding((ConstraintLayout) view, container, list, refreshLayout);
                     }
                  }
               }
            }

            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      this.bindingDelegate = LazyKt.lazy(new BindingInflater());
      this.loadingState = new MutableLiveData<>();
      this.tag = "LATEST";
   }

   public final RefreshListBinding getBinding() {
      return (RefreshListBinding) this.bindingDelegate.getValue();
   }

   /**
    * For example, with tag "TRENDING" the request goes to baseUrl + "/pages/views/1/page.json".
    * Any tag other than FORYOU or TRENDING, including LATEST, falls to created_at. Only page 1 is
    * requested here.
    */
   public final void loadWallpapers() {
      // Set before the request goes out, so loadingState turns on the placeholders while it runs.
      this.setLoading(true);
      String sortBy;
      if (Intrinsics.areEqual(this.tag, "FORYOU")) {
         sortBy = "random";
      } else if (Intrinsics.areEqual(this.tag, "TRENDING")) {
         sortBy = "views";
      } else {
         sortBy = "created_at";
      }
      this.sortBy = sortBy;

      // Read once here, so the request is tagged with the tag that was current at call time.
      String requestTag = this.tag;
      ResponseCallback callback = new ResponseCallback() {
         @Override
         public final void onError(Object response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // On error, only the spinner and the loading state are reset; the list already shown
            // is left as it was.
            WallpaperListFragment.this.getBinding().refreshLayout.setRefreshing(false);
            WallpaperListFragment.this.setLoading(false);
         }

         @Override
         public final void onSuccess(Object response) {
            Intrinsics.checkNotNullParameter(response, "response");
            WallpaperResponse wallpaperResponse = (WallpaperResponse) response;
            WallpaperListFragment fragment = WallpaperListFragment.this;
            fragment.lastResponse = wallpaperResponse;
            List<WallpaperItem> list = wallpaperResponse.getWallpapers();
            WallpaperAdapter adapter = fragment.wallpaperAdapter;
            if (adapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
               throw null;
            }
            Intrinsics.checkNotNullParameter(list, "list");
            // Replaces the list instead of appending, so a refresh shows page 1 alone and drops
            // any pages added before it.
            adapter.submitList(list);
            // The saved copy holds page 1 only, matching what the adapter now shows.
            new WallpaperPrefs(fragment.requireContext()).saveWallpapers(list);
            fragment.getBinding().refreshLayout.setRefreshing(false);
            fragment.setLoading(false);
         }
      };
      Intrinsics.checkNotNullParameter(requestTag, "tag");
      ANRequest.GetRequestBuilder builder = AndroidNetworking.get(ApiConfig.baseUrl() + "/pages/" + sortBy + "/1/page.json");
      // The request carries this fragment's tag, and onPause passes the same string to
      // cancelRequestWithGivenTag.
      builder.setTag(requestTag);
      // The response is parsed into WallpaperResponse and passed to the callback through
      // ApiCallbackAdapter.
      builder.build().getAsObject(WallpaperResponse.class, new ApiCallbackAdapter<>(callback));
   }

   /**
    * Passing true updates loadingState at once with setValue, which LiveData allows only on the
    * main thread. Passing false hands the update to a coroutine launched on Dispatchers.Main.
    */
   public final void setLoading(boolean loading) {
      // isLoading is the same state: it keeps a page request from being repeated while one runs.
      this.isLoading = loading;
      if (!loading) {
         // switching the loading state off is done from a coroutine
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetLoadingTask(this, loading));
      } else {
         this.loadingState.setValue(loading);
      }

   }

   @Override
   public final void onResume() {
      WallpaperAdapter adapter = this.wallpaperAdapter;
      if (adapter != null) {
         // An empty list means nothing has loaded yet, either on a first visit or after a failed
         // load, so page 1 is requested. A filled list is kept across pauses.
         if (adapter.getCurrentList().isEmpty()) {
            this.loadWallpapers();
         }

         super.onResume();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
         throw null;
      }
   }

   @Override
   public final void onPause() {
      // This is the tag loadWallpapers sets on its request, so leaving the tab drops its pending
      // page-1 load.
      String requestTag = this.tag;
      Intrinsics.checkNotNullParameter(requestTag, "tag");
      ANRequestQueue queue = ANRequestQueue.getInstance();
      queue.cancelRequestWithGivenTag(requestTag, true);
      // a cancelled page request is no longer under way
      this.isLoading = false;
      super.onPause();
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Placeholder rows are inflated from item_wallpaper_place and are shown through the holders
      // adapter while loading.
      this.placeholderAdapter = new PlaceholderAdapter(this.requireContext(), R.layout.item_wallpaper_place);
      // The binding outlives a destroyed view, so the listener of an earlier view is dropped first.
      this.getBinding().list.clearOnScrollListeners();
      this.getBinding().list.addOnScrollListener(new WallpaperScrollListener(this));
      // Pull-to-refresh reloads page 1, which replaces the whole list.
      this.getBinding().refreshLayout.setOnRefreshListener(this::loadWallpapers);
      // The adapter is created here, so onResume and both response callbacks must not run before
      // onViewCreated.
      WallpaperAdapter adapter = this.wallpaperAdapter = new WallpaperAdapter(this.requireContext(), this.requireActivity(), this.getParentFragmentManager());
      ArrayList<WallpaperItem> emptyList = new ArrayList<>();
      // Starts with an empty list, so the first onResume sees no items and triggers loadWallpapers.
      adapter.submitList(emptyList);
      PlaceHolderRecyclerView listView = this.getBinding().list;
      adapter = this.wallpaperAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
         throw null;
      }

      listView.setAdapter(adapter);
      PlaceholderAdapter placeholder = this.placeholderAdapter;
      if (placeholder == null) {
         Intrinsics.throwUninitializedPropertyAccessException("placeholderAdapter");
         throw null;
      }

      // toggleHoldersAdapter switches this placeholder adapter in and out, driven by the
      // loadingState observer.
      listView.setHoldersAdapter(placeholder);
      LiveData state = this.loadingState;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      if (owner == null) {
         throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
      }

      // Runs on each loadingState change while the view lifecycle is at least started, and passes
      // the value to toggleHoldersAdapter.
      final class LoadingObserver extends Lambda implements Function1 {
         public LoadingObserver() {
            super(1);
         }

         @Override
         public final Object invoke(Object value) {
            Boolean isLoading = (Boolean) value;
            PlaceHolderRecyclerView list = WallpaperListFragment.this.getBinding().list;
            Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
            list.toggleHoldersAdapter(isLoading);
            return Unit.INSTANCE;
         }
      }
      LoadingObserver observer = new LoadingObserver();
      // Tied to the view lifecycle, so the observer is removed when the view is destroyed and each
      // new view registers its own.
      state.observe(owner, observer::invoke);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      BaseBundle arguments = this.getArguments();
      if (arguments != null) {
         String value = arguments.getString(this.tagKey);
         // A bundle without the key throws here. With no bundle at all, the tag stays "LATEST".
         Intrinsics.checkNotNull(value);
         this.tag = value;
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Returns the same root on every call, because the lazy delegate caches the binding.
      ConstraintLayout root = this.getBinding().rootLayout;
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return (View) root;
   }

   /**
    * Writes the tag under the key taken from a new instance's tagKey, so the writer and onCreate always
    * use the same key.
    */
   public static final class Factory {
      /**
       * For example, newInstance("TRENDING") stores "TRENDING" under "WALL_TAG", so onCreate sets
       * the tag and loadWallpapers sorts by views.
       */
      public static WallpaperListFragment newInstance(String tag) {
         WallpaperListFragment fragment = new WallpaperListFragment();
         Bundle arguments = new Bundle();
         arguments.putString(fragment.tagKey, tag);
         fragment.setArguments(arguments);
         return fragment;
      }
   }
}
