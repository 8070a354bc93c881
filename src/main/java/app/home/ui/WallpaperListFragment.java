package app.home.ui;

import adapters.PlaceholderAdapter;
import adapters.WallpaperAdapter;
import api.ApiCallbackAdapter;
import api.ResponseCallback;
import app.ui.binding.RefreshListBinding;
import async.CoroutineLauncher;
import config.ApiConfig;
import functions.Producer;
import functions.Transformer;
import internal.Function1Wrapper;
import internal.Preconditions;
import net.RequestBuilderFactory;
import request.HttpClient;
import runtime.ClickResult;
import runtime.LazyFactory;
import runtime.LazyValue;
import scope.ScopeFactory;
import store.FavoritesStore;
import views.ViewFinder;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.V_2;
import androidx.lifecycle.A_2;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.exoplayer2.a.C_2;
import com.applovin.exoplayer2.a.W_2;
import com.github.guilhe.views.PlaceHolderRecyclerView;
import com.zalravel.wallpapers.data.models.Wallpaper;
import com.zalravel.wallpapers.data.response.WallpaperResponse;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.O_2;

/**
 * One list tab. The "WALL_TAG" argument decides which server ordering is loaded, and loadingState
 * drives the list's loading display.
 */
public final class WallpaperListFragment extends Fragment {
   public static final int COMPANION;
   public WallpaperAdapter wallpaperAdapter;
   public PlaceholderAdapter placeholderAdapter;
   public boolean isLoading;
   public WallpaperResponse lastResponse;
   public final String tagKey;
   public final LazyValue bindingDelegate;
   public final A_2<Boolean> loadingState;
   public String tag;

   static {
      COMPANION = 0;
   }

   public WallpaperListFragment() {
      this.tagKey = "WALL_TAG";
      // inflates the layout and binds its required views
      final class BindingInflater extends Function1Wrapper implements Producer {
         public BindingInflater() {
            super(0);
         }

         @Override
         public final Object invoke() {
            View view = WallpaperListFragment.this.k().inflate(2131558519, null, false);
            int id = 2131362187;
            FrameLayout container = (FrameLayout) ViewFinder.findChildById(2131362187, view);
            if (container != null) {
               id = 2131362556;
               PlaceHolderRecyclerView list = (PlaceHolderRecyclerView) ViewFinder.findChildById(2131362556, view);
               if (list != null) {
                  id = 2131362560;
                  if ((RelativeLayout) ViewFinder.findChildById(2131362560, view) != null) {
                     id = 2131362721;
                     SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findChildById(2131362721, view);
                     if (refreshLayout != null) {
                        return new RefreshListBinding((ConstraintLayout) view, container, list, refreshLayout);
                     }
                  }
               }
            }

            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
      }
      this.bindingDelegate = LazyFactory.create(new BindingInflater());
      this.loadingState = new A_2<>();
      // Used when no arguments are set; "LATEST" falls through to the created_at ordering.
      this.tag = "LATEST";
   }

   public final RefreshListBinding getBinding() {
      return (RefreshListBinding) this.bindingDelegate.getValue();
   }

   /**
    * Always requests page 1 and replaces the adapter contents with it. WallpaperPageCallback is
    * the part that appends pages.
    */
   public final void loadWallpapers() {
      this.setLoading(true);
      String sortBy;
      // Tag to sort key: "FORYOU" maps to random and "TRENDING" maps to views. Any other tag,
      // including "LATEST", maps to created_at.
      if (Preconditions.areEqual(this.tag, "FORYOU")) {
         sortBy = "random";
      } else if (Preconditions.areEqual(this.tag, "TRENDING")) {
         sortBy = "views";
      } else {
         sortBy = "created_at";
      }

      String requestTag = this.tag;
      ResponseCallback callback = new ResponseCallback() {
         @Override
         public final void onError(Object response) {
            Preconditions.checkParameter(response, "response");
         }

         @Override
         public final void onSuccess(Object response) {
            Preconditions.checkParameter(response, "response");
            WallpaperResponse wallpaperResponse = (WallpaperResponse) response;
            WallpaperListFragment fragment = WallpaperListFragment.this;
            fragment.lastResponse = wallpaperResponse;
            List<Wallpaper> list = wallpaperResponse.getWallpapers();
            WallpaperAdapter adapter = fragment.wallpaperAdapter;
            if (adapter == null) {
               Preconditions.throwUninitialized("wallpaperAdapter");
               throw null;
            }
            Preconditions.checkParameter(list, "list");
            // Replaces rather than appends, so any pages merged in earlier are dropped.
            adapter.l.b(list);
            fragment.getBinding().refreshLayout.setRefreshing(false);
            fragment.setLoading(false);
         }
      };
      Preconditions.checkParameter(requestTag, "tag");
      // Example: the tag "TRENDING" requests <baseUrl>/pages/views/1/page.json.
      HttpClient.RequestBuilder builder = RequestBuilderFactory.get(ApiConfig.baseUrl() + "/pages/" + sortBy + "/1/page.json");
      // The request carries this fragment's tag, and H() passes the same string to
      // FavoritesStore.cancel.
      builder.tag = requestTag;
      builder.build().fetchAs(WallpaperResponse.class, new ApiCallbackAdapter(callback));
   }

   public final void setLoading(boolean loading) {
      if (!loading) {
         // switching the loading state off is done from a coroutine
         kotlinx.coroutines.scheduling.c_2 scheduler = O_2.a;
         CoroutineLauncher.launch(ScopeFactory.create(kotlinx.coroutines.internal.n_2.a), null, new SetLoadingTask(this, loading, null), 3);
      } else {
         // Only true is written directly. false goes through the coroutine above.
         this.loadingState.i(loading);
      }

   }

   @Override
   public final void E() {
      // Loads only when the adapter holds no items, so a tab that already has a list keeps it.
      // This throws if onViewCreated has not created the adapter yet.
      WallpaperAdapter adapter = this.wallpaperAdapter;
      if (adapter != null) {
         if (adapter.d().isEmpty()) {
            this.loadWallpapers();
         }

         this.E_3 = true;
      } else {
         Preconditions.throwUninitialized("wallpaperAdapter");
         throw null;
      }
   }

   @Override
   public final void H() {
      String requestTag = this.tag;
      Preconditions.checkParameter(requestTag, "tag");
      FavoritesStore store = FavoritesStore.getInstance();
      // Uses the same tag string that loadWallpapers put on its request.
      store.cancel(requestTag, true);
      this.E_3 = true;
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Preconditions.checkParameter(view, "view");
      this.placeholderAdapter = new PlaceholderAdapter(this.O(), 2131558548);
      this.getBinding();
      this.getBinding().list.addOnScrollListener(new WallpaperScrollListener(this));
      this.getBinding().refreshLayout.setOnRefreshListener(new W_2(this));
      // The adapter is created here, so E() and both response callbacks must not run before
      // onViewCreated.
      WallpaperAdapter adapter = this.wallpaperAdapter = new WallpaperAdapter(this.O(), this.N(), this.m());
      ArrayList<Wallpaper> emptyList = new ArrayList<>();
      // Starts with an empty list, so the first E() sees no items and triggers loadWallpapers.
      adapter.l.b(emptyList);
      PlaceHolderRecyclerView listView = this.getBinding().list;
      adapter = this.wallpaperAdapter;
      if (adapter == null) {
         Preconditions.throwUninitialized("wallpaperAdapter");
         throw null;
      }

      listView.setAdapter(adapter);
      PlaceholderAdapter placeholder = this.placeholderAdapter;
      if (placeholder == null) {
         Preconditions.throwUninitialized("placeholderAdapter");
         throw null;
      }

      listView.setHoldersAdapter(placeholder);
      LiveData state = this.loadingState;
      // This is the view's lifecycle owner, which exists only between onCreateView and
      // onDestroyView.
      V_2 owner = this.Q;
      if (owner == null) {
         throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
      }

      final class LoadingObserver extends Function1Wrapper implements Transformer {
         public LoadingObserver() {
            super(1);
         }

         @Override
         public final Object invoke(Object value) {
            Boolean isLoading = (Boolean) value;
            int companion = WallpaperListFragment.COMPANION;
            PlaceHolderRecyclerView list = WallpaperListFragment.this.getBinding().list;
            Preconditions.checkExpression(isLoading, "isLoading");
            list.a(isLoading);
            return ClickResult.INSTANCE;
         }
      }
      LoadingObserver observer = new LoadingObserver();
      // Every change to loadingState is forwarded to the list through LoadingObserver.
      state.d(owner, new C_2(observer, 3));
   }

   @Override
   public final void y(Bundle bundle) {
      super.y(bundle);
      BaseBundle arguments = this.h;
      if (arguments != null) {
         String value = arguments.getString(this.tagKey);
         // When a bundle is present, a tag is required, and a missing one fails here.
         Preconditions.checkNotNull(value);
         this.tag = value;
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Preconditions.checkParameter(inflater, "inflater");
      ConstraintLayout root = this.getBinding().root;
      Preconditions.checkExpression(root, "binding.root");
      return (View) root;
   }

   /**
    * Writes the tag under the key taken from a new instance's tagKey, so the writer and y() always
    * use the same key.
    */
   public static final class Factory {
      public static WallpaperListFragment newInstance(String tag) {
         WallpaperListFragment fragment = new WallpaperListFragment();
         Bundle arguments = new Bundle();
         arguments.putString(fragment.tagKey, tag);
         fragment.R(arguments);
         return fragment;
      }
   }
}
