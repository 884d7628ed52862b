/*
 * Binds each SpecialDishes row to an image, a caption field and a two-step delete button inside a
 * swipe layout. The list is the activity's own list reference, so caption edits write straight
 * into the objects later sent on commit, and removals the listener makes show up here.
 * OnMenuAddListener receives image taps and confirmed deletes. After each caption change or delete
 * it is also told whether every row has a non-empty caption.
 */
package com.jh.atlas.pic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.atlas.pic.dto.req.AddMenuDto;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.publicintelligentsupersion.views.SwipeMenuLayout;
import com.jinher.commonlib.atlas.R;

import java.util.List;

public class StoreAddMenuAdapter extends RecyclerView.Adapter<StoreAddMenuAdapter.MenuAddViewHolder> {
    private Context mContext;
    private List<AddMenuDto.SpecialDishes> mSpecialDishes;
    private OnMenuAddListener mOnMenuAddListener;

    public StoreAddMenuAdapter(Context context, List<AddMenuDto.SpecialDishes> systemImageItems, OnMenuAddListener onMenuAddListener) {
        mContext = context;
        mSpecialDishes = systemImageItems;
        mOnMenuAddListener = onMenuAddListener;
    }

    @Override
    public MenuAddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_menu_add_store, parent, false);
        return new MenuAddViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MenuAddViewHolder holder, final int position) {
        final AddMenuDto.SpecialDishes specialDishes = mSpecialDishes.get(position);
        JHImageLoader.with(mContext).url(specialDishes.getAmbientUrl())
                .override((int)mContext.getResources().getDimension(R.dimen.dp_130),
                        (int)mContext.getResources().getDimension(R.dimen.dp_115)).
                rectRoundCorner(3).placeHolder(R.drawable.menu_placehoder).error(R.drawable.menu_placehoder).into
                (holder.ivImage);
        // Holders are recycled, and the previous row's watcher is kept in the view tag. It must be
        // removed before setText; otherwise setText would write this row's caption into the old
        // row's object.
        if(holder.etName.getTag() instanceof TextWatcher) {
            holder.etName.removeTextChangedListener((TextWatcher) holder.etName.getTag());
        }
        if (!TextUtils.isEmpty(specialDishes.getAmbientDesc())) {
            holder.etName.setText(specialDishes.getAmbientDesc());
        }else{
            holder.etName.setText("");
        }
        holder.etName.setFilters(filter);
        // A reused holder may carry the relabelled button of another row; delete starts over.
        holder.bnDel.setText(mContext.getResources().getString(R.string.menu_item_del));
        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (TextUtils.isEmpty(string)) {
                    string = "";
                }
                // The edit goes into the row object captured at bind time, not one looked up by
                // position, so each watcher only ever changes its own row.
                setSpecialDishesDatas(specialDishes,string);
                if (mOnMenuAddListener != null) {
                    mOnMenuAddListener.notityCommitBn(checkCommitBn());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etName.addTextChangedListener(mTextWatcher);
        holder.etName.setTag(mTextWatcher);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuAddListener != null) {
                    // getAdapterPosition is used instead of the bound position so that the index
                    // stays correct after earlier rows have been removed.
                    mOnMenuAddListener.onChangeMenuImg(holder.getAdapterPosition(), (ImageView) v);
                }
            }
        });
        holder.bnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button viewCache = (Button) v;
                if (viewCache != null) {
                    // The button's label holds its state. The first tap relabels it, widens it to
                    // dp_100 and expands the swipe menu. A tap on the relabelled button performs
                    // the delete.
                    if (viewCache.getText().toString().equals(mContext.getResources().getString(R.string.menu_item_del))) {
                        viewCache.setText(mContext.getResources().getString(R.string.menu_item_del_re));
                        ViewGroup.LayoutParams layoutParams = viewCache.getLayoutParams();
                        layoutParams.width =(int) mContext.getResources().getDimension(R.dimen.dp_100);;
                        viewCache.setLayoutParams(layoutParams);
                        holder.sw.setmRightMenuWidths(layoutParams.width);
                        holder.sw.smoothExpand();
                    } else {
                        if (mOnMenuAddListener != null) {
                            holder.sw.requestFocus();
                            if(mOnMenuAddListener!=null){
                                mOnMenuAddListener.delMenu(holder.getAdapterPosition());
                                // This runs after delMenu, so the caption check sees the list
                                // without the removed row.
                                mOnMenuAddListener.notityCommitBn(checkCommitBn());
                            }
                        }
                    }
                }

            }
        });

    }

    /**
     * The filters are shared by every row. The first drops input that is exactly one space: typing
     * "a", space, "b" gives "ab", but pasting "a b" keeps the space. The second caps the caption
     * at 10 characters.
     */
    InputFilter[] filter = {new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    }, new InputFilter.LengthFilter(10)};

    @Override
    public int getItemCount() {
        return mSpecialDishes.size();
    }

    /**
     * Implemented by the activity, which owns the parallel lists that each callback's position
     * indexes into.
     */
    public interface OnMenuAddListener {
        void onChangeMenuImg(int pos, ImageView view);

        void delMenu(int pos);

        void notityCommitBn(boolean result);

    }

    public class MenuAddViewHolder extends RecyclerView.ViewHolder {
        public SwipeMenuLayout sw;
        public ImageView ivImage;
        public EditText etName;
        public Button bnDel;
        public LinearLayout menuLayout;

        public MenuAddViewHolder(View itemView) {
            super(itemView);
            sw = itemView.findViewById(R.id.swipeMenu);
            ivImage = itemView.findViewById(R.id.iv_menu_img);
            etName = itemView.findViewById(R.id.et_menu_name);
            bnDel = itemView.findViewById(R.id.bn_del);
            menuLayout = itemView.findViewById(R.id.ll_menu);
        }
    }

    private void setSpecialDishesDatas(AddMenuDto.SpecialDishes specialDishes,String name){
        specialDishes.setAmbientDesc(name);
    }

    /**
     * Returns false at the first empty caption. An empty list returns true.
     */
    private boolean checkCommitBn() {
        for (int i = 0; i < mSpecialDishes.size(); i++) {
            String ambientDesc = mSpecialDishes.get(i).getAmbientDesc();
            if (TextUtils.isEmpty(ambientDesc)) {
                return false;
            }
        }
        return true;
    }

}
