package com.mitador.analytics;

import java.util.Map;

/**
 * Supplies the app's own parameters. staticParams go into the common parameters of every upload;
 * dynamicParams are read again for each tracked event. Either may return null.
 */
public interface IAnalyticsParamsProvider {

    Map<String, Object> staticParams();

    Map<String, Object> dynamicParams();
}
