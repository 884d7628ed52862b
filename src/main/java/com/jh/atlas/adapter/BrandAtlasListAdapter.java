/*
 * Binds a list of BrandAtlas items into swipeable RecyclerView rows whose controls follow flags
 * fixed at construction: delete swipe, description edit box, selection toggle, cover-slot mode and
 * sort mode. setData supplies the list, and onBindViewHolder then decides for each row whether it
 * is a multi-picture album (album layout with picture URL and count) or a single image (ambient
 * URL preferred over picture URL). Image taps go through turnToImg, which opens the album's info
 * list, posts a choose-head event or opens an image viewer. Selection state lives on the
 * BrandAtlas objects themselves, and deletion is handed to the listener by row position.
 */
package com.jh.atlas.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.atlas.contract.AtlasContract;
import com.jh.atlas.contract.AtlasHttpsUrls;
import com.jh.atlas.model.BrandAtlas;
import com.jh.atlas.model.BrandAtlasChoiceHeadEvent;
import com.jh.atlas.model.BrandAtlasModifyHeadEvent;
import com.jh.atlas.ui.BrandAtlasInfoListActivity;
import com.jh.eventControler.EventControler;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.jhstyle.view.JHSwipeMenuLayout;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jinher.commonlib.atlas.R;

import java.util.ArrayList;
import java.util.List;

public class BrandAtlasListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list object itself, so outside edits show after onlyNotify; stays null
     * until setData gets a non-null list, and getItemCount reports 0 meanwhile.
     */
    private List<BrandAtlas> atlasList;
    private Context context = null;
    /**
     * Passed to BrandAtlasInfoListActivity when an album row's image is tapped.
     */
    String storeId = "";
    boolean isCanDel = false;
    boolean isCanEdit = false;
    boolean isCanChoice = false;
    boolean isModifyCover = false;
    boolean isShouldSort = false;
    AtlasContract.IAtlasDelListener delListener;

    public BrandAtlasListAdapter(Context ctx, String storeId, boolean isCanEdit , boolean isCanDel, boolean isCanChoice, boolean isModifyCover, boolean isShouldSort, AtlasContract.IAtlasDelListener delListener) {
        if (atlasList != null) {
            atlasList.clear();
        }
        context = ctx;
        this.isCanEdit = isCanEdit;
        this.isCanDel = isCanDel;
        this.isCanChoice = isCanChoice;
        this.isShouldSort = isShouldSort;
        this.isModifyCover = isModifyCover;
        this.storeId = storeId;
        this.delListener = delListener;
    }

    /**
     * A null argument keeps the previous list but still triggers a full refresh.
     */
    public void setData(List<BrandAtlas> atlasList) {
        if (atlasList != null) {
            this.atlasList = atlasList;
        }
        notifyDataSetChanged();
    }

    /**
     * Refreshes without replacing the list, for callers that changed the shared list or item flags
     * in place.
     */
    public void onlyNotify() {
        notifyDataSetChanged();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_store_brand_atlas_list_item, parent,false);
        return new NormalViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) return;
        NormalViewHolder normalHolder = (NormalViewHolder) holder;
        final BrandAtlas result =  atlasList.get(position);
        if (result == null) return;

        // Swipe is set on every bind in both directions because recycled holders keep the state of
        // the row they showed before.
        if (!isCanDel){
            normalHolder.atlas_swipe.setSwipeEnable(false);
        }else{
            normalHolder.atlas_swipe.setSwipeEnable(true);
        }

        if (isCanEdit){
            // Returning true marks every editor action, such as the keyboard's done key, as
            // handled here.
            normalHolder.atlas_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                    return true;
                }
            });

            // The edit box appears only while the item has no ambient description.
            if (TextUtils.isEmpty(result.getAmbientDesc())){
                normalHolder.atlas_edit.setVisibility(View.VISIBLE);
            }else{
                normalHolder.atlas_edit.setVisibility(View.GONE);
            }
        }else{
            normalHolder.atlas_edit.setVisibility(View.GONE);
        }

        // The head item never gets a selection toggle. A tap flips the item's choiced flag and
        // rebinds every row, which redraws the icon through changeChoiceUi.
        if (isCanChoice && !result.isHead()){
            normalHolder.atlas_choice.setVisibility(View.VISIBLE);
            normalHolder.atlas_choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (result.isChoiced()){
                        result.setChoiced(false);
                    }else{
                        result.setChoiced(true);
                    }
                    notifyDataSetChanged();
                }
            });

            changeChoiceUi(normalHolder.atlas_choice, result.isChoiced());

        }else{
            normalHolder.atlas_choice.setVisibility(View.GONE);
        }

        // Album rows need both a non-empty picture URL and isPicList. For example, a picture URL
        // with isPicList false falls to the else branch and shows one image, using the ambient URL
        // if set and the picture URL otherwise.
        if (!TextUtils.isEmpty(result.getPicUrl()) && result.isPicList() ){
            normalHolder.atlas_line.setVisibility(View.VISIBLE);
            normalHolder.atlas_img.setVisibility(View.GONE);
            normalHolder.atlas_text.setText(result.getPicDes());
            normalHolder.atlas_num.setText(result.getPicTotal());

            if (!TextUtils.isEmpty(result.getPicUrl())){
                JHImageLoader.with(context).url(result.getPicUrl()).placeHolder(R.drawable.icon_atlas_bg_grey).rectRoundCorner(4).into(normalHolder.atlas_img1);
            }
        }else{
            normalHolder.atlas_line.setVisibility(View.GONE);
            normalHolder.atlas_img.setVisibility(View.VISIBLE);
            // Falls back to the picture description when no ambient description is set.
            normalHolder.atlas_text.setText(TextUtils.isEmpty(result.getAmbientDesc()) ? result.getPicDes() : result.getAmbientDesc());

            if (!TextUtils.isEmpty(result.getAmbientUrl())){
                JHImageLoader.with(context).url(result.getAmbientUrl()).placeHolder(R.drawable.icon_atlas_bg_grey).rectRoundCorner(4).into(normalHolder.atlas_img);
            }else if (!TextUtils.isEmpty(result.getPicUrl())){
                JHImageLoader.with(context).url(result.getPicUrl()).placeHolder(R.drawable.icon_atlas_bg_grey).rectRoundCorner(4).into(normalHolder.atlas_img);
            }
        }

        // A head item that is not an album and has no ambient URL gets the no-image drawable and a
        // hint asking the user to add a cover.
        if (result.isHead() && !result.isPicList() && TextUtils.isEmpty(result.getAmbientUrl())){
            normalHolder.atlas_img.setImageResource(R.drawable.icon_atlas_list_noimg);
            normalHolder.atlas_text.setHint("点击添加图集封面");
        }

        // With isModifyCover set, only the first row acts as the cover slot. Tapping anywhere on
        // it posts a modify-head event for that item's brandPubId, and its image taps are not
        // wired to turnToImg. A recycled holder drops that tap for any other row.
        if (isModifyCover && position == 0){
            normalHolder.atlas_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventControler.getDefault().post(new BrandAtlasModifyHeadEvent(AtlasHttpsUrls.ATLAS_TYPE_ATLAS, result.getBrandPubId()));
                }
            });

            normalHolder.atlas_text_hine.setVisibility(View.VISIBLE);
        }else{
            // Cleared because this holder may have served as the cover slot in an earlier bind.
            normalHolder.atlas_item.setOnClickListener(null);
            normalHolder.atlas_text_hine.setVisibility(View.GONE);

            // In sort mode no image listeners are set in this bind.
            if (!isShouldSort){
                normalHolder.atlas_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnToImg(result);
                    }
                });

                normalHolder.atlas_img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        turnToImg(result);
                    }
                });
            }
        }

        // The position is captured at bind time and passed to delListener, which is left to remove
        // the item and refresh the adapter.
        normalHolder.atlas_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delListener.onDelListener(position);
            }
        });
    }

    /**
     * Picks one of three actions. An album (non-empty picture URL and isPicList) opens its info
     * list with the brandPubId and storeId. A head item without an ambient URL posts a choose-head
     * event instead. Otherwise a one-image list, the ambient URL or else the picture URL, is
     * opened in BrowseImgActivity at index 0.
     */
    private void turnToImg(BrandAtlas result){
        if (!TextUtils.isEmpty(result.getPicUrl()) && result.isPicList() ){
            BrandAtlasInfoListActivity.toStartActivity(context, result.getBrandPubId(), storeId);
        }else{
            if (result.isHead() && TextUtils.isEmpty(result.getAmbientUrl())){
                EventControler.getDefault().post(new BrandAtlasChoiceHeadEvent(AtlasHttpsUrls.ATLAS_TYPE_BRAND_ATLAS_CREATE_CHOICE));
            }else{
                ArrayList<String> listImage = new ArrayList<>();
                listImage.add(TextUtils.isEmpty(result.getAmbientUrl()) ? result.getPicUrl() : result.getAmbientUrl());
                Intent intent = new Intent(context, BrowseImgActivity.class);
                intent.putExtra("index", 0);
                intent.putStringArrayListExtra("imgs", listImage);
                context.startActivity(intent);
                ((FragmentActivity)context).overridePendingTransition(R.anim.public_anim_out, R.anim.public_anim_in);
            }
        }
    }

    /**
     * Shows the checked or unchecked icon for an item's choiced flag.
     */
    private void  changeChoiceUi(ImageView atlas_choice, boolean isChoiced){
        if (isChoiced){
            atlas_choice.setImageResource(R.drawable.icon_atlas_choice_true);
        }else{
            atlas_choice.setImageResource(R.drawable.icon_atlas_choice_false);
        }
    }

    public int getItemCount() {
        return atlasList == null ? 0 : atlasList.size();
    }

    /**
     * Keeps the default type for every row, which matches onCreateViewHolder inflating a single
     * layout.
     */
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public  class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public JHSwipeMenuLayout atlas_swipe;
        public TextView atlas_text;
        public TextView atlas_num;
        private ImageView atlas_img;
        private ImageView atlas_img1;
        private ImageView atlas_choice;
        public TextView atlas_text_hine;
        private EditText atlas_edit;
        private Button atlas_del;
        private RelativeLayout atlas_line;
        private LinearLayout atlas_item;


        /**
         * Looks up all row views once per holder so each bind reuses them without searching again.
         */
        public NormalViewHolder(View view) {
            super(view);

            atlas_swipe = itemView.findViewById(R.id.atlas_swipe);
            atlas_text = itemView.findViewById(R.id.atlas_text);
            atlas_num = itemView.findViewById(R.id.atlas_num);
            atlas_text_hine = itemView.findViewById(R.id.atlas_text_hine);
            atlas_img = itemView.findViewById(R.id.atlas_img);
            atlas_img1 = itemView.findViewById(R.id.atlas_img1);
            atlas_choice = itemView.findViewById(R.id.atlas_choice);
            atlas_edit = itemView.findViewById(R.id.atlas_edit);
            atlas_del = itemView.findViewById(R.id.atlas_del);
            atlas_line = itemView.findViewById(R.id.atlas_line);
            atlas_item = itemView.findViewById(R.id.atlas_item);
        }

        public void onClick(View v) {
        }
    }
}
