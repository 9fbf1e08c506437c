/*
 * Captures the generic List<ScoreFeedEntity> type, which a Class literal cannot express, so that
 * CricketApi.getScoreFeed can parse the home feed into typed elements.
 */
package in.qualerix.cricket.api;

import com.google.gson.reflect.TypeToken;

import in.qualerix.cricket.scores.ScoreFeedEntity;

import java.util.List;

class ScoreFeedListType extends TypeToken<List<ScoreFeedEntity>> {

    ScoreFeedListType(CricketApi owner) {
        super();
        this.owner = owner;
    }

    final CricketApi owner;
}
