/*
 * Contract for routing one incoming V2X message to its scenario.
 */
package com.pridator.module.v2x.scenario;

import com.pridator.module.v2x.entity.V2XMessageEntity;

public interface IV2XScenarioManager {

    void handlerMessage(V2XMessageEntity entity);

}
