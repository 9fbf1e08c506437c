/*
 * Used by CricketApi.getResults, whose getType result tells Gson to build ResultsData; the
 * creating CricketApi is stored in owner.
 */
package in.qualerix.cricket.api;

import com.google.gson.reflect.TypeToken;

import in.qualerix.cricket.results.ResultsData;

/**
 * Gson type token for ResultsData.
 */
class ResultsDataType extends TypeToken<ResultsData> {

    ResultsDataType(CricketApi owner) {
        super();
        this.owner = owner;
    }

    final CricketApi owner;

}
