/*
 * Holds one series' list of match results and a validity date.
 */
package in.qualerix.cricket.results;

import java.util.Date;
import java.util.List;

public class ResultsSeriesData
{
    public Date valid;
    
    public List<ResultsEntity> matches;
    
    public ResultsSeriesData() {}
}
