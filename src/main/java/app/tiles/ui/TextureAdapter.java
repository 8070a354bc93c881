/*
 * Shows a list of Texture items as image cards in a RecyclerView. onCreateViewHolder inflates the
 * item layout, looks up its three required child views and wraps them in a binding kept by
 * TextureViewHolder. onBindViewHolder reads that binding to load the texture's drawable through
 * Glide, draw the selection stroke, attach a TextureClickListener that is given this adapter, and
 * show or hide the lock image. The request manager for the load is chosen by the thread and by the
 * fragment or activity that hosts the item view.
 */
package app.tiles.ui;

import common.ClickResult;

import binding.ViewFinder;

import functions.ClickHandler;

import checks.Preconditions;

import util.Constants;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.E_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.gms.internal.ads.C3_2;
import com.google.android.material.card.MaterialCardView;
import com.zalravel.wallpapers.tiles.model.Texture;

import device.DeviceCapabilities;

import listeners.TextureClickListener;

import java.util.ArrayList;
import java.util.List;

public final class TextureAdapter
extends RecyclerView.Adapter {
    public ClickHandler<? super Texture, ? super Integer, ClickResult> itemClickListener;
    public final List<Texture> textures;

    /**
     * The list is stored as passed, so the caller's later changes show up in the next count and
     * bind.
     */
    public TextureAdapter(ArrayList arrayList) {
        this.textures = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.textures.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        // The cast relies on every holder coming from onCreateViewHolder below.
        TextureViewHolder textureViewHolder = (TextureViewHolder) viewHolder;
        Preconditions.checkNotNull(textureViewHolder, "holder");
        Texture texture = this.textures.get(n);
        Preconditions.checkNotNull(texture, "texture");
        C3_2 binding = textureViewHolder.binding;
        View view = (FrameLayout) binding.a;
        RequestManagerRetriever retriever = Glide.getRetriever(view.getContext());
        retriever.getClass();
        char[] chars = Constants.CHARS;
        RequestManager requestManager;
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Off the main thread there is no safe way to walk fragments, so the manager is tied to
        // the application context.
        if (onMainThread ^ true) {
            requestManager = retriever.c(view.getContext().getApplicationContext());
        } else {
            E_2.g(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = RequestManagerRetriever.findActivity(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The map is filled with fragments keyed by their views. It is cleared both
                    // before the walk and after it, so it never holds fragment or view references
                    // between binds.
                    retriever.e.clear();
                    RequestManagerRetriever.findAllSupportFragmentsWithViews((List) fragmentActivity.getSupportFragmentManager().c.f(), retriever.e);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up from the item view to find the fragment hosting it
                    for (; !view.equals(contentView); view = (View) view.getParent()) {
                        fragment = retriever.e.getOrDefault(view, null);
                        // The walk stops at the first view that belongs to a fragment, at the
                        // activity content view, or where the parent is not a View. Only a match
                        // leaves fragment non-null.
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.e.clear();
                    if (fragment != null) {
                        E_2.g(fragment.j(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        boolean fragmentOnMainThread = Looper.myLooper() == Looper.getMainLooper();
                        if (fragmentOnMainThread ^ true) {
                            requestManager = retriever.c(fragment.j().getApplicationContext());
                        } else {
                            if (fragment.h() != null) {
                                retriever.f.a(fragment.h());
                            }
                            FragmentManager fragmentManager = fragment.i();
                            Context context = fragment.j();
                            Glide glide = Glide.get(context.getApplicationContext());
                            LifecycleRegistry lifecycle = fragment.P;
                            View fragmentView;
                            // The flag is true only when both single-letter checks pass and the
                            // fragment's view exists, is attached to a window and has visibility 0
                            // (VISIBLE).
                            boolean visible = fragment.s() && !fragment.t() && (fragmentView = fragment.G_3) != null && fragmentView.getWindowToken() != null && fragment.G_3.getVisibility() == 0;
                            requestManager = retriever.g.a(context, glide, lifecycle, fragmentManager, visible);
                        }
                    } else {
                        // With no owning fragment, the load is scoped to the activity instead.
                        requestManager = retriever.get(fragmentActivity);
                    }
                } else {
                    requestManager = retriever.c(view.getContext().getApplicationContext());
                }
            } else {
                requestManager = retriever.c(view.getContext().getApplicationContext());
            }
        }
        Integer drawableRes = texture.drawableRes;
        requestManager.getClass();
        // Builds a Drawable request for the texture's resource, applies option b() and loads the
        // result into the ImageView taken from binding.d.
        RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.c, requestManager, Drawable.class, requestManager.d);
        ((RequestBuilder) requestBuilder.z(requestBuilder.I(drawableRes)).b()).into((ImageView) binding.d);
        boolean selected = texture.selected;
        Object card = binding.b;
        // Both branches set the width because holders are recycled. A holder last used for a
        // selected item would otherwise keep its stroke of 10.
        if (selected) {
            ((MaterialCardView) card).setStrokeWidth(10);
        } else {
            ((MaterialCardView) card).setStrokeWidth(0);
        }
        ((MaterialCardView) card).setOnClickListener(new TextureClickListener(this, texture, textureViewHolder, 1));
        // The lock image shows only if the texture is locked and the device is not unlocked. For
        // example, locked with isUnlocked() false gives 0 (VISIBLE), and locked with isUnlocked()
        // true gives 8 (GONE).
        if (texture.locked && !DeviceCapabilities.isUnlocked()) {
            ((ImageView) binding.c).setVisibility(0);
        } else {
            ((ImageView) binding.c).setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Preconditions.checkNotNull(viewGroup, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Passing false inflates the view with the parent's layout params but leaves attaching to
        // the RecyclerView.
        View view = layoutInflater.inflate(2131558542, viewGroup, false);
        // id always holds the view currently being looked up. If the card is found but the next
        // lookup fails, id is 2131362525 and the exception names that resource.
        int id = 2131362037;
        MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildViewById(2131362037, view);
        if (materialCardView != null) {
            id = 2131362525;
            ImageView badgeView = (ImageView) ViewFinder.findChildViewById(2131362525, view);
            if (badgeView != null) {
                id = 2131362763;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362763, view);
                if (imageView != null) {
                    C3_2 binding = new C3_2((FrameLayout) view, materialCardView, badgeView, imageView);
                    return new TextureViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the binding so each bind reuses views found once at creation. The binding's root
     * FrameLayout becomes the holder's itemView.
     */
    public final class TextureViewHolder
    extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;
        public final C3_2 binding;

        public TextureViewHolder(C3_2 c3_2) {
            super((FrameLayout) c3_2.a);
            this.binding = c3_2;
        }

    }

}
