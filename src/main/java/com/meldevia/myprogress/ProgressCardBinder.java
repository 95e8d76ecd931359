/*
 * Fills a progress card from one PeriodEntry. The category code chooses the icon, the unit and any
 * conversion, while the period and category together choose the caption. The amount is converted
 * and then formatted into a short number, a below-0.01 text or an over-999 text. The unit system
 * comes from the MeldeVia application object, so the holder's context must belong to that
 * application.
 */
package com.meldevia.myprogress;

import android.content.res.Resources;

import com.meldevia.progress.Period;
import com.meldevia.progress.PeriodEntry;
import com.meldevia.zerowasteappandroid.R;
import com.meldevia.zerowasteappandroid.MeldeVia;

public class ProgressCardBinder {

    /**
     * Starts from the title_error string, which stays whenever the period or the category is
     * outside the handled set, for example category 6 or a null period.
     */
    private static String getSavedText(PeriodEntry entry, Resources res) {
        String savedText = res.getString(R.string.title_error);
        if (entry.period == Period.DAY) {
            if (entry.category == 4) {
                savedText = res.getString(R.string.energy_text_saved_today);
            } else if (entry.category == 3) {
                savedText = res.getString(R.string.water_text_saved_today);
            } else if (entry.category == 1) {
                savedText = res.getString(R.string.trees_text_saved_today);
            } else if (entry.category == 5) {
                savedText = res.getString(R.string.petroleum_text_saved_today);
            } else if (entry.category == 2) {
                savedText = res.getString(R.string.co2_text_saved_today);
            }
        } else if (entry.period == Period.WEEK) {
            if (entry.category == 4) {
                savedText = res.getString(R.string.energy_text_saved_this_week);
            } else if (entry.category == 3) {
                savedText = res.getString(R.string.water_text_saved_this_week);
            } else if (entry.category == 1) {
                savedText = res.getString(R.string.trees_text_saved_this_week);
            } else if (entry.category == 5) {
                savedText = res.getString(R.string.petroleum_text_saved_this_week);
            } else if (entry.category == 2) {
                savedText = res.getString(R.string.co2_text_saved_this_week);
            }
        } else if (entry.period == Period.MONTH) {
            if (entry.category == 4) {
                savedText = res.getString(R.string.energy_text_saved_this_month);
            } else if (entry.category == 3) {
                savedText = res.getString(R.string.water_text_saved_this_month);
            } else if (entry.category == 1) {
                savedText = res.getString(R.string.trees_text_saved_this_month);
            } else if (entry.category == 5) {
                savedText = res.getString(R.string.petroleum_text_saved_this_month);
            } else if (entry.category == 2) {
                savedText = res.getString(R.string.co2_text_saved_this_month);
            }
        } else if (entry.period == Period.YEAR) {
            if (entry.category == 4) {
                savedText = res.getString(R.string.energy_text_saved_this_year);
            } else if (entry.category == 3) {
                savedText = res.getString(R.string.water_text_saved_this_year);
            } else if (entry.category == 1) {
                savedText = res.getString(R.string.trees_text_saved_this_year);
            } else if (entry.category == 5) {
                savedText = res.getString(R.string.petroleum_text_saved_this_year);
            } else if (entry.category == 2) {
                savedText = res.getString(R.string.co2_text_saved_this_year);
            }
        }
        return savedText;
    }

    public static void bindEntry(PeriodEntry entry, CardViewHolder holder) {

        Resources res = holder.context.getResources();
        // Working copy of the amount; the branches below convert and rescale it before it is
        // formatted.
        float quantity = entry.amount;
        // 9001 selects imperial units
        int unitPreference = ((MeldeVia)holder.context.getApplicationContext()).getUnitSystem();
        // The water icon and the default unit are kept for any category other than 1 to 5.
        int image = R.drawable.water;
        String unit = res.getString(R.string.default_unit);
        String savedText = getSavedText(entry, res);
        String moreThan999 = res.getString(R.string.more_than_999);

        if (entry.category == 4) {
            // Energy
            image = R.drawable.energy;
            if (unitPreference == 9001) {
                // Imperial energy is scaled into BTU per hour and shortened past 999: 500 becomes
                // 1706.07, which is over 999, so it is divided to 1.71 under the thousand-BTU
                // unit.
                quantity *= 3.412142;
                if (quantity > 999) {
                    unit = res.getString(R.string.unit_thousand_btu_hour);
                    quantity /= 1000;
                } else {
                    unit = res.getString(R.string.unit_btu_hour);
                }
            } else {
                // Metric energy switches to the kilowatt unit above 999: 1500 becomes 1.5 and
                // prints as 1.50.
                if (quantity > 999) {
                    quantity /= 1000;
                    unit = res.getString(R.string.unit_kilo_watts_short);
                } else {
                    unit = res.getString(R.string.unit_watts);
                }
            }
        } else if (entry.category == 3) {
            // Water
            image = R.drawable.water;
            if (unitPreference == 9001) {
                unit = res.getString(R.string.unit_gallons);
                // Litres are turned into gallons: 10 becomes 2.6417 and prints as 2.64.
                quantity *= 0.26417;
            } else {
                unit = res.getString(R.string.unit_litres);
            }
        } else if (entry.category == 1) {
            // Trees
            image = R.drawable.tree;
            // Trees use the amount unchanged in either unit system.
            unit = res.getString(R.string.trees);
        } else if (entry.category == 5) {
            // Petroleum
            image = R.drawable.petroleum;
            if (unitPreference == 9001) {
                unit = res.getString(R.string.unit_gallons);
                quantity *= 0.26417;
            } else {
                unit = res.getString(R.string.unit_litres);
            }
        } else if (entry.category == 2) {
            // CO2
            image = R.drawable.co2;
            if (unitPreference == 9001) {
                unit = res.getString(R.string.unit_cubic_yard_short);
                // Dividing by 0.7646 turns cubic metres into cubic yards, so 2 becomes about 2.62.
                quantity /= 0.7646;
            } else {
                unit = res.getString(R.string.unit_cubic_meter_short);
            }
        }

        // The over-999 text stays only when the converted value is 1000 or more. Water, petroleum
        // and CO2 are never scaled down, so 1500 litres shows that text.
        String quantityString = moreThan999;
        if (quantity < 0.01) {
            quantityString = res.getString(R.string.less_than_0_01);
        } else if (quantity < 1000) {
            // Whole values print without decimals, so 12.0 shows as 12 while 2.5 shows as 2.50;
            // the format uses the default locale's decimal separator.
            if ((quantity % 1) == 0) {
                quantityString = String.valueOf((int)quantity);
            } else {
                quantityString = String.format("%.02f", quantity);
            }
        }

        // Bind
        holder.imageView.setBackgroundResource(image);
        holder.dateText.setText(savedText);
        holder.quantityText.setText(quantityString);
        holder.unitText.setText(unit);
    }
}
