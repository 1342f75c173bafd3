/*
 * Binds quotation entries to a sectioned RecyclerView. Ordinary entries use the item layout and
 * get an image, a title and two child buttons. Section-header entries use the header layout and
 * hold an ad container. The library calls convert or convertHead depending on whether the entry is
 * a header.
 */
package com.prilalia.affectionsw.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalia.affectionsw.R;
import com.prilalia.affectionsw.a.AdDisplay;
import com.prilalia.affectionsw.bean.MyQuotations;

import java.util.List;

public class QuotationsAdapter extends BaseSectionQuickAdapter<MyQuotations,BaseViewHolder> {
    private Context context;

    public QuotationsAdapter(Context context, List<MyQuotations> data) {
        super(R.layout.item_recyclerview_home,R.layout.item_recyclerview_home_header, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyQuotations quotations) {
        ImageView imageView=holder.getView(R.id.imageView_home);
        // Glide shows the placeholder until the bitmap from the quotation's pic value has loaded.
        Glide.with(context).asBitmap().apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder_1))
                .load(quotations.t.pic).into(imageView);
        holder.setText(R.id.text_home,quotations.t.title);
        // Registering both buttons sends their taps to the adapter's OnItemChildClickListener
        // instead of the row click listener.
        holder.addOnClickListener(R.id.button_item_quotations_copy);
        holder.addOnClickListener(R.id.button_item_quotations_download);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyQuotations item) {
        ViewGroup adContainer=helper.getView(R.id.ad_container_header);
        // The header text must parse as a decimal integer: the list callback creates headers with
        // "6", which arrives here as 6.
        AdDisplay.showContentAd(Integer.valueOf(item.header),adContainer);
    }
}
