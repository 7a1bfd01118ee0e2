/*
 * RecyclerView adapter listing countries with a name, a locale-formatted count and a flag image.
 * Each bind builds a Glide load model from a flag URL Single and the country's ISO code and loads
 * it into the holder's ImageView. It then sets a fresh ActionClickListener for the row. The filter
 * and settable listener are stored for click handling, and the adapter never reads them itself.
 * The holder checks all three views when it is built, so a layout missing one fails at that point.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import ui.click.ActionClickListener;
import app.catalog4.CountryCount;
import image.loader.FlagUrlProvider;
import app.brinolin.BrinoLinLoadModel;

import java.text.NumberFormat;
import java.util.List;

public final class CountryAdapter extends RecyclerView.Adapter {
    public final List<CountryCount> countries;
    public final NewspaperFilter filter;
    public OnCountryClickListener listener;

    public interface OnCountryClickListener {
        void onCountryClick(CountryCount countryCount, NewspaperFilter newspaperFilter);
    }

    public final class CountryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;
        public final TextView countView;
        public final ImageView flagView;
        public final TextView nameView;

        public CountryViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.nameView = (TextView) viewById;
            final View viewById2 = view.findViewById(R.id.count);
            Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
            this.countView = (TextView) viewById2;
            final View viewById3 = view.findViewById(R.id.flag);
            Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
            this.flagView = (ImageView) viewById3;
        }
    }

    public CountryAdapter(final List<? extends CountryCount> countries, final NewspaperFilter filter) {
        // The wildcard list is cast to List<CountryCount>. The adapter only reads it, so no
        // element of a wrong type can be added through this field.
        this.countries = (List<CountryCount>) countries;
        this.filter = filter;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(countryViewHolder, "holder");
        final CountryCount countryCount = this.countries.get(n);
        Intrinsics.checkNotNullParameter(countryCount, "theCountry");
        countryViewHolder.nameView.setText(countryCount.name);
        // NumberFormat uses the default locale, so a count of 12345 shows as 12,345 in an English
        // locale.
        countryViewHolder.countView.setText(NumberFormat.getInstance().format(Integer.valueOf(countryCount.count)));
        // Glide.with on the view ties the request to that view's lifecycle, and into replaces any
        // earlier request on the same ImageView, so a recycled row doesn't keep loading the
        // previous flag.
        final RequestManager requestManager = Glide.with(countryViewHolder.flagView);
        final io.reactivex.Single<String> flagUrl = new FlagUrlProvider().getFlagUrl(countryCount);
        final String isoCode = countryCount.isoCode;
        // A null ISO code fails here, before any image load starts.
        Intrinsics.checkNotNullExpressionValue(isoCode, "getISOCode(...)");
        requestManager.load(new BrinoLinLoadModel(flagUrl, isoCode)).into(countryViewHolder.flagView);
        // Set on every bind so the click refers to the country the recycled row now shows.
        countryViewHolder.itemView.setOnClickListener(new ActionClickListener(this, countryCount, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_country_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CountryViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.countries.size();
    }
}
