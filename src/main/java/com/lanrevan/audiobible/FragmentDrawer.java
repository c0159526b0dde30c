/*
 * Provides a navigation drawer with two fixed titles. The hosting activity inflates the fragment,
 * calls setUp with the drawer layout and toolbar so the toggle icon follows the drawer, and
 * registers a FragmentDrawerListener. A tap on a row closes the drawer and then reports that row's
 * position, 0 or 1.
 */
package com.lanrevan.audiobible;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Navigation drawer listing the app's two sections. A tap closes the drawer and hands the
 * position (0 Audio Bible, 1 Illustration Bible) to the listener.
 */
public class FragmentDrawer extends Fragment {

    /**
     * The order of this array sets the positions passed to onDrawerItemSelected: 0 is Audio Bible
     * and 1 is Illustration Bible.
     */
    private static final String[] titles = {"Audio Bible", "Illustration Bible"};

    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    /**
     * May stay null, in which case a tap only closes the drawer.
     */
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads only the static titles, so the list is filled before setUp runs.
        recyclerView.setAdapter(new DrawerAdapter());
        return layout;
    }

    /**
     * Wires the drawer toggle to the toolbar; fragmentId is the id this fragment has in the layout.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // setUp must run before the first tap, because the row click uses the mDrawerLayout and
        // containerView set here.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // Both description strings are app_name. They are the accessibility texts for opening and
        // closing.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the drawer layout has restored its open or closed
        // state, which makes the toggle icon match it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_drawer_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.title.setText(titles[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawer closes before the listener is notified, so it slides away even
                    // when no listener is set.
                    mDrawerLayout.closeDrawer(containerView);
                    if (drawerListener != null) {
                        drawerListener.onDrawerItemSelected(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per title, so two rows.
            return titles.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }
}
