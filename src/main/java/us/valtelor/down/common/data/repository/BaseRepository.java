/*
 * Shares one Context among preference, user and analytics repositories, each created lazily and
 * then reused.
 */
package us.valtelor.down.common.data.repository;

import android.content.Context;

import us.valtelor.down.common.data.repository.analytics.AnalyticsRepository;
import us.valtelor.down.common.data.repository.preference.PreferenceRepository;
import us.valtelor.down.common.data.repository.user.UserRepository;

public class BaseRepository {

    /**
     * Protected, so subclasses reach the same context as the repositories built here.
     */
    protected Context context;

    private PreferenceRepository preferenceRepository;
    private UserRepository userRepository;
    private AnalyticsRepository analyticsRepository;

    public BaseRepository(Context context) {
        this.context = context;
    }

    /**
     * The first call builds the repository and later calls return that same object. Any state
     * cached inside it is therefore shared by everyone who uses this BaseRepository. The other two
     * getters follow the same pattern.
     */
    public PreferenceRepository getPreferenceRepositoryInstance() {
        if(preferenceRepository == null)
            preferenceRepository = new PreferenceRepository(context);
        return preferenceRepository;
    }

    public UserRepository getUserRepositoryInstance() {
        if(userRepository == null)
            userRepository = new UserRepository(context);
        return userRepository;
    }

    public AnalyticsRepository getAnalyticsRepositoryInstance() {
        if(analyticsRepository == null)
            analyticsRepository = new AnalyticsRepository(context);
        return analyticsRepository;
    }
}
