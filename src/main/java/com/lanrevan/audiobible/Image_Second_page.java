/*
 * Shows a ViewPager over the shared Constant.Image list. Each page's verse text is split into body
 * and reference, and its picture is loaded with Picasso. The count label follows the selected
 * page. The share button captures the whole window as a bitmap, writes it to a file on external
 * storage and offers it with a store link through a chooser. The adapter holds the Constant.Image
 * list itself, so that list must be filled before this activity starts.
 */
package com.lanrevan.audiobible;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages through the chosen category's image verses (Constant.Image) with the caption on top and
 * "page/total" in the count text, as PushImageBible shows pushed verses.
 */
public class Image_Second_page extends AppCompatActivity {

    /**
     * "english" selects the quote-based split in instantiateItem; any other value splits on '*'.
     */
    String image_testament;
    int total;
    TextView count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oldtestment_image);

        Intent intent = getIntent();
        image_testament = intent.getStringExtra("image_testament");
        // The label's denominator uses this value, not the adapter's size. Without a "count" extra
        // it is the list size, so 12 entries show "1/12".
        total = intent.getIntExtra("count", Constant.Image.size());

        TextView testment = (TextView) findViewById(R.id.testment);
        testment.setText(intent.getStringExtra("testament"));
        count = (TextView) findViewById(R.id.count);
        count.setText("1/" + total);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pagerview);
        viewPager.setAdapter(new ViewPagerAdapter(getApplicationContext(), Constant.Image));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and labels 1-based, so position 4 reads "5/total".
                count.setText((position + 1) + "/" + total);
            }
        });

        ImageView back = (ImageView) findViewById(R.id.image_back);
        ImageView share = (ImageView) findViewById(R.id.share);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View rootView = findViewById(android.R.id.content).getRootView();
                // Enabling the drawing cache lets getDrawingCache render the root view, so the
                // shot holds the whole window. The result may be null, and saveBitmap tolerates
                // that.
                rootView.setDrawingCacheEnabled(true);
                saveBitmap(rootView.getDrawingCache());
            }
        });
    }

    /** Writes the screenshot to external storage and offers it to a share chooser. */
    public void saveBitmap(Bitmap bitmap) {
        // The file name is fixed, so each share overwrites the previous image.
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/audiobible.png");
        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            if (bitmap != null) {
                // Written as JPEG at full quality, which matches the image/jpg type set on the
                // share intent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
        String appUrl = "https://play.google.com/store/apps/details?id=com.lanrevan.audiobible";
        // Html.fromHtml turns the br tags into line breaks. Concatenating with "" turns the result
        // into a plain String, which drops the bold styling.
        String want_to_share = "" + Html.fromHtml("<b>Audio Bible:</b><br><br>" + appUrl + "<br><br>");
        shareIntent.putExtra(Intent.EXTRA_TEXT, want_to_share);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Audio Bible");
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    public class ViewPagerAdapter extends PagerAdapter {

        ArrayList<HashMap<String, String>> items;
        LayoutInflater inflater;

        public ViewPagerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, because instantiateItem returns the inflated
            // view.
            return view == object;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page that leaves the offscreen window is removed. instantiateItem inflates a fresh
            // view when it comes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.oldtestman_viewpager_item, container, false);
            ImageView view_image = (ImageView) itemView.findViewById(R.id.view_image);
            TextView view_text = (TextView) itemView.findViewById(R.id.view_text);
            TextView view_genis = (TextView) itemView.findViewById(R.id.view_genis);

            String verse = items.get(position).get("verse");
            String[] separated;
            // Worked English case: He is risen."Matthew 28:6 becomes "He is risen.\nMatthew 28:6",
            // and splitting on the regex ".\n" yields "He is risen" and "Matthew 28:6".
            if ("english".equals(image_testament)) {
                // English data: verse"Reference; the character before the quote is dropped too
                separated = verse.replaceAll("\"", "\n").split(".\n");
            } else {
                // other languages: verse*Reference
                separated = verse.split("\\*");
            }
            view_text.setText(separated[0]);
            // A verse with no reference part gets a blank second line instead of an index error.
            view_genis.setText(separated.length > 1 ? separated[1] : "");

            // Picasso loads the URL off the main thread and sets the image when it arrives.
            Picasso.with(Image_Second_page.this.getApplicationContext()).load(items.get(position).get("image")).into(view_image);

            // The pager requires the view to be added to the container before it is returned.
            container.addView(itemView);
            return itemView;
        }
    }
}
