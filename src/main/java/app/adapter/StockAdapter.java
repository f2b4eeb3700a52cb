/*
 * Binds a list of StockHistoryDTO records into main_item rows of a RecyclerView and passes row
 * taps to an OnStockClickListener. onCreateViewHolder inflates a row and caches its views in a
 * StockViewHolder; onBindViewHolder fills every cached view from the record at that position. The
 * bound record is kept in the row's tag, and one shared click listener reads it back to report
 * which record was tapped.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.StockHistoryDTO;
import cn.jalvorix.app.a.data.StockInfo;

import display.AdaptUtils;

import app.stock.util.DateHelper;
import app.stock.util.StockTypeViewHelper;
import app.stock.util.ImageLoader;
import app.stock.util.ChangeRateViewUtils;
import app.stock.util.TimeFormatUtils;

import java.util.ArrayList;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.StockViewHolder> {

    public StockAdapter(ArrayList<StockHistoryDTO> stocks, String title, OnStockClickListener listener) {
        this.stocks = stocks;
        this.listener = listener;
        this.title = title;
    }

    /**
     * Field initializers run before the constructor body, so this null is always replaced by the
     * constructor's list; getItemCount and binding read it directly, so outside changes need an
     * adapter notify call.
     */
    public ArrayList<StockHistoryDTO> stocks = null;
    private String title;
    private OnStockClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {
        final StockHistoryDTO stock = stocks.get(position);
        StockInfo stockInfo = stock.getStock_info();

        // Every bind overwrites the tag, so a recycled row always reports the record now shown,
        // not the one it held before.
        holder.rootView.setTag(stock);
        holder.rootView.setOnClickListener(clickListener);

        ChangeRateViewUtils.setChangeRateText(stock.getRate(),holder.rateView);

        // Without stock info the name is cleared, so a recycled row shows no previous stock's name.
        if(stockInfo!=null){
            holder.nameView.setText(String.format("%s(%s)", stockInfo.getName(), stockInfo.getCode()));
        } else {
            holder.nameView.setText("");
        }

        // The create time is turned into a relative date string, then StockTypeViewHelper writes
        // it into dateView together with the record's type.
        String time = TimeFormatUtils.formatRelativeDateString(stock.getCreate_time());
        StockTypeViewHelper.setStockTypeTitle(stock.getType(), time, holder.dateView);

        // Shows the open and close dates as "open -- close", each converted from DATE_PATTERN_DASH
        // to DATE_PATTERN_SLASH.
        String dateRange = DateHelper.formatDateString(stock.getOpen_date(), DateHelper.DATE_PATTERN_DASH, DateHelper.DATE_PATTERN_SLASH);
        dateRange += " -- ";
        dateRange += DateHelper.formatDateString(stock.getClose_date(), DateHelper.DATE_PATTERN_DASH, DateHelper.DATE_PATTERN_SLASH);
        holder.eventsView.setText(dateRange);
        // The description is filled from oper_days and then oper_num, in that order, through the
        // format string.
        holder.descView.setText(String.format("%s个交易日,%s次操盘", stock.getOper_days(), stock.getOper_num()));

        // The image is loaded from image_url into the row's image view, with
        // R.drawable.default_transparent passed along as a drawable resource.
        ImageLoader.loadCenterCropImage(holder.imageView,stock.getImage_url(), R.drawable.default_transparent);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StockHistoryDTO stock = (StockHistoryDTO) v.getTag();
            int id = v.getId();

            // The listener is attached only to rootView, looked up by R.id.rootview, so this check
            // passes for every row tap.
            if (id == R.id.rootview) {
                listener.onStockClick(stock);
            }
        }
    };

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // AdaptUtils gets the resources before any row is inflated or bound.
        AdaptUtils.adapt(parent.getResources());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item, parent, false);
        return new StockViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    public interface OnStockClickListener {
        void onStockClick(StockHistoryDTO stock);
    }

    /**
     * Views are found once when a row is inflated, so binding a recycled row reuses them without
     * another findViewById.
     */
    public static class StockViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView rateView;
        private TextView nameView;
        private TextView dateView;
        private TextView eventsView;
        private TextView descView;
        private ImageView imageView;

        public StockViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootview);
            rateView = itemView.findViewById(R.id.rateTv);
            nameView = itemView.findViewById(R.id.nameTv);
            dateView = itemView.findViewById(R.id.dateTv);
            eventsView = itemView.findViewById(R.id.eventsTv);
            descView = itemView.findViewById(R.id.descTv);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
