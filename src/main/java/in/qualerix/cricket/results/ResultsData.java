/*
 * Holds grouped results: each ResultsGroup keeps a category name, its matches and a reference to
 * the ResultsData that made it.
 */
package in.qualerix.cricket.results;

import java.util.Date;
import java.util.List;

public class ResultsData
{
    public List<ResultsGroup> group;
    public Date valid;
    
    public ResultsData() {}

    public static class ResultsGroup
    {
        final ResultsData parent;
        public String category;
        public List<ResultsEntity> matches;
        
        public ResultsGroup(ResultsData data) 
        {
            parent = data;
        }
    }
}
