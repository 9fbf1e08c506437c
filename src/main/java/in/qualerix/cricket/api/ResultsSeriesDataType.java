/*
 * CricketApi.getResultsSeries creates one per download so that Gson receives the ResultsSeriesData
 * type from getType; owner records the creating CricketApi.
 */
package in.qualerix.cricket.api;

import com.google.gson.reflect.TypeToken;

import in.qualerix.cricket.results.ResultsSeriesData;

class ResultsSeriesDataType extends TypeToken<ResultsSeriesData> {

    ResultsSeriesDataType(CricketApi owner) {
        super();
        this.owner = owner;
    }

    final CricketApi owner;
}
