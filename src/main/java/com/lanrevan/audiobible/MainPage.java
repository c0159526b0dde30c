/*
 * Shows the languages from MyData as a two-column grid of cards, lets the user pick up to three,
 * and then opens MainAudio. Each card has two faces, plain (linear) and selected (linear_2). A tap
 * swaps the faces and inserts or deletes a row through DatabaseAdapter. On each bind, the face is
 * chosen from a count looked up by the language id. Submit reads Constant.Bookmark, copies its
 * first entry into the "language1" preferences, and stores "Mainnumber_sub" = "2" in "not", which
 * SplashScreen checks on the next launch.
 */
package com.lanrevan.audiobible;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MainPage extends Activity {
    private static RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView.Adapter adapter;
    private static ArrayList<DataModel> data;

    /**
     * Opened in onCreate before the adapter is attached. Every bind and every card tap uses it, so
     * it must be set before the grid binds.
     */
    DatabaseAdapter databaseAdapter;
    ImageView submit;
    /**
     * Shared by all cards. It is set to 0 when a tap is refused at the three-language limit and
     * back to 1 after a successful insert. While it is 0, deselecting a card skips the slide-up
     * animation.
     */
    int isBottom=1;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);


        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        databaseAdapter=new DatabaseAdapter(getApplicationContext());
        databaseAdapter.open();
        submit=(ImageView)findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databaseAdapter!=null){
                    // Constant.Bookmark is read right after this call, so the check below sees
                    // whatever state this call leaves.
                    databaseAdapter.exisit_cloud_data();
                }

                // An empty Constant.Bookmark means nothing has been chosen yet, so the user stays
                // on this page with a toast instead.
                if (Constant.Bookmark.size()>0) {

                    Constant.notification_pref = getSharedPreferences("not", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    // "2" in "Mainnumber_sub" is the value SplashScreen compares against to skip
                    // this page and start MainAudio directly.
                    String mainclass="2";
                    Constant.set_notification_permission.putString("Mainnumber_sub",mainclass);
                    Constant.set_notification_permission.commit();

                    //database
                    Constant.notification_pref = getSharedPreferences("language1", MODE_PRIVATE);
                    Constant.set_notification_permission = Constant.notification_pref.edit();
                    // Only entry 0 is used. With three languages selected, the first bookmark
                    // alone decides the language, database file and table that later readers such
                    // as SqlLiteDbHelper pick up from "language1".
                    Constant.set_notification_permission.putString("language", Constant.Bookmark.get(0).get("newsid"));
                    Constant.set_notification_permission.putString("database", Constant.Bookmark.get(0).get("database"));
                    Constant.set_notification_permission.putString("table", Constant.Bookmark.get(0).get("table"));
                    Constant.set_notification_permission.commit();
                    Log.e("language", Constant.notification_pref.getString("language", ""));
                    Log.e("database", Constant.notification_pref.getString("database", ""));
                    Log.e("table", Constant.notification_pref.getString("table", ""));
                    Intent intent =new Intent(MainPage.this,MainAudio.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(getApplicationContext(),"Please select language",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Also run once at start-up, before the grid is built.
        if (databaseAdapter!=null){
            databaseAdapter.exisit_cloud_data();
        }


        layoutManager = new LinearLayoutManager(this);

        data = new ArrayList<DataModel>();
        data = new ArrayList<DataModel>();
        // The MyData arrays are parallel, so index i of each one describes the same language. The
        // loop is bounded by nameArray, so the other arrays must be at least as long.
        for (int i = 0; i < MyData.nameArray.length; i++) {
            data.add(new DataModel(
                    MyData.nameArray[i],
                    MyData.versionArray[i],
                    MyData.tableArray[i],
                    MyData.id_[i],

                    MyData.drawableArray[i]
            ));
        }

        adapter = new CustomAdapter(data);

        // Two cards per row, scrolling vertically. This is the manager actually attached to the
        // RecyclerView below.
        layoutManager = new GridLayoutManager(getApplicationContext(), 2,
                GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }



    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

        private ArrayList<DataModel> dataSet;

        /**
         * Caches both faces of one card, so a bind can switch between the plain and selected views
         * without further lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder  {

            TextView textViewName,second_textview;
            ImageView imageViewIcon,second_imageicon;
            LinearLayout linear,second_linear;

            public MyViewHolder(View itemView) {
                super(itemView);

                this.textViewName = (TextView) itemView.findViewById(R.id.textViewName);

                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
                this.linear = (LinearLayout) itemView.findViewById(R.id.linear);
                this.second_textview = (TextView) itemView.findViewById(R.id.textViewName_2);
                this.second_imageicon = (ImageView) itemView.findViewById(R.id.imageView_2);
                this.second_linear=(LinearLayout)itemView.findViewById(R.id.linear_2);


            }
        }

        public CustomAdapter(ArrayList<DataModel> data) {
            this.dataSet = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cards_layout, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

            final TextView textViewName = holder.textViewName;
            final TextView textViewName_2 = holder.second_textview;
            final ImageView imageView = holder.imageViewIcon;
            final LinearLayout linear1 = holder.linear;
            final ImageView imageView_2 = holder.second_imageicon;
            final LinearLayout linear_2 = holder.second_linear;
            // Deselect: shows the plain face again and removes this language's row from the
            // database.
            linear_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linear_2.setVisibility(View.GONE);
                    linear1.setVisibility(View.VISIBLE);
                    // isBottom is 0 only after a refused selection at the limit. In that case the
                    // selected face was never animated in, so no slide-out is played.
                    if (isBottom==1){
                        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.top);
                        linear_2.startAnimation(slide);
                    }

                    databaseAdapter.open();
                    // Deletion is by name, while the bind-time lookup counts by id. Both values
                    // come from the same DataModel entry.
                    databaseAdapter.delete1(dataSet.get(listPosition).getName());
                    textViewName.setText(dataSet.get(listPosition).getName());
                    imageView.setImageResource(dataSet.get(listPosition).getImage());
                    // Restores the plain background, which a refused selection may have applied to
                    // the selected face instead.
                    linear1.setBackgroundResource(R.drawable.country_box);
                }
            });

            // Bound state comes from the database by id. Views are recycled, so both faces are set
            // on every bind.
            int count=databaseAdapter.fav_total_idbased(String.valueOf(dataSet.get(listPosition).getId()));
            if (count!=0){
                linear1.setVisibility(View.GONE);
                linear_2.setVisibility(View.VISIBLE);
                linear_2.setBackgroundColor(Color.parseColor("#7a50da"));
                imageView_2.setImageResource(dataSet.get(listPosition).getImage());
                textViewName_2.setText(dataSet.get(listPosition).getName());

            } else {
                linear_2.setVisibility(View.GONE);
                linear1.setVisibility(View.VISIBLE);
            }

            // Select: shows the selected face at once, then decides from the bookmark count
            // whether to store the choice.
            linear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linear1.setVisibility(View.GONE);
                    linear_2.setVisibility(View.VISIBLE);
                    if (databaseAdapter!=null){
                        databaseAdapter.exisit_cloud_data();
                    }

                    Log.e("bookmark welcome", String.valueOf(Constant.Bookmark.size()));
                    // At exactly three bookmarks no row is written. The card still shows its
                    // selected face, but with the plain box background, and isBottom is cleared
                    // for the next deselect.
                    if (Constant.Bookmark.size()==3){

                        isBottom=0;
                        linear1.setVisibility(View.GONE);
                        linear_2.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(),"Maximum Three Language only",Toast.LENGTH_SHORT).show();
                        linear_2.setBackgroundResource(R.drawable.country_box);
                    }

                    else {

                        if (databaseAdapter!=null){
                            databaseAdapter.exisit_cloud_data();
                        }

                        Log.e("bookmark", String.valueOf(Constant.Bookmark.size()));


                        Animation slide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.down);
                        linear_2.startAnimation(slide);
                        databaseAdapter.open();
                        // Stores the name, sqlite file name, table and id as text.
                        // fav_total_idbased looks up that id text on later binds, so the card
                        // stays selected after it is recycled.
                        databaseAdapter.insert(dataSet.get(listPosition).getName(), dataSet.get(listPosition).getVersion(), dataSet.get(listPosition).getTable(), String.valueOf(dataSet.get(listPosition).getId()));
                        linear_2.setBackgroundColor(Color.parseColor("#7a50da"));

                        isBottom=1;
                        Log.e("click", dataSet.get(listPosition).getName());
                        Log.e("database", dataSet.get(listPosition).getVersion());
                    }
                }
            });
            // Both faces always get the name and image, so a later swap by either listener shows
            // the right language without a rebind.
            textViewName.setText(dataSet.get(listPosition).getName());
            imageView.setImageResource(dataSet.get(listPosition).getImage());
            textViewName_2.setText(dataSet.get(listPosition).getName());
            imageView_2.setImageResource(dataSet.get(listPosition).getImage());
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
