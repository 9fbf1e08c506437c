/*
 * Gives CricketApi.getFixturesSeries a Gson TypeToken for FixturesSeriesData and keeps a reference
 * to the CricketApi that created it.
 */
package in.qualerix.cricket.api;

import com.google.gson.reflect.TypeToken;

import in.qualerix.cricket.fixtures.FixturesSeriesData;

class FixturesSeriesDataType extends TypeToken<FixturesSeriesData> {

    FixturesSeriesDataType(CricketApi owner) {
        super();
        this.owner = owner;
    }

    final CricketApi owner;
}
