/*
 * Binds a layout whose root is a DrawerLayout and which requires a NavigationView with ID nav_view
 * and an included toolbar bound through ToolbarBinding. bind casts the root first and then checks
 * the two children in that order. inflate loads activity_home, optionally adds it to the parent,
 * and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import mx.com.rallaren.selsator.jal.R;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {

    public final DrawerLayout drawer;
    public final NavigationView navigationView;
    public final ToolbarBinding toolbar;

    private final DrawerLayout rootLayout;

    private HomeBinding(DrawerLayout rootLayout, DrawerLayout drawer,
            NavigationView navigationView, ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.drawer = drawer;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    public static HomeBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a DrawerLayout fails with
        // ClassCastException first.
        DrawerLayout drawerView = (DrawerLayout) rootView;
        NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
        // nav_view is checked before the toolbar, so when both are missing only nav_view is named.
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.nav_view)));
        }
        View includedToolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (includedToolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(includedToolbar);
        // The root fills both rootLayout and drawer, so getRoot and drawer return the same object.
        return new HomeBinding(drawerView, drawerView, navView, toolbarBinding);
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating with false; parent must be non-null
        // when it is true, and the one-argument overload passes null and false.
        View view = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public DrawerLayout getRoot() {
        return rootLayout;
    }

}
