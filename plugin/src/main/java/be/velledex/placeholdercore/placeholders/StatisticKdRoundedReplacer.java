/*
 * Resolves a live player's kill-to-death ratio as a Double, reading three Bukkit statistics on
 * each call.
 */
package be.velledex.placeholdercore.placeholders;

import be.velledex.placeholderapi.internal.OnlinePlaceholderReplacer;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

/**
 * Ratio of mob plus player kills to deaths, rounded to two decimals. Zero deaths yields 0.0
 * instead of dividing.
 */
class StatisticKdRoundedReplacer extends OnlinePlaceholderReplacer<Double> {
    final StatisticPlaceholderPack outer;

    StatisticKdRoundedReplacer(StatisticPlaceholderPack outer, Class type) {
        super(type);
        this.outer = outer;
    }

    @Override
    public Double getResult(String placeholder, Player player) {
        int kills = 0;
        kills += player.getStatistic(Statistic.MOB_KILLS);
        kills += player.getStatistic(Statistic.PLAYER_KILLS);
        int deaths = player.getStatistic(Statistic.DEATHS);
        if (deaths == 0) {
            return 0.0;
        }

        // The cast forces floating division; int division would truncate, e.g. 7 / 3 would give 2.
        double kd = (double) kills / deaths;
        // Scales by 100, rounds to a long, then scales back, e.g. 2.3333 becomes 233.33, then 233,
        // then 2.33.
        return Math.round(kd * 100.0) / 100.0;
    }
}
