/*
 * Immutable record tying a user to one device and its type, made only through the staged builder.
 * Each step interface returns the next one, so a chain started from builder() compiles only with
 * every field set.
 */
package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;

import java.util.UUID;

/**
 * The API model of a box linked to a user account, as ManagerAmplify.AddAlexa creates it through
 * a GraphQL mutation (createIOTdevicesListAndroid). Amplify reads its fields by reflection; the
 * builder asks for userId, deviceId and deviceType in that order and gives a new id.
 */
@ModelConfig(pluralName = "IOTdevicesListAndroids")
public final class IOTdevicesListAndroid implements Model {
    private final @ModelField(targetType = "ID", isRequired = true) String id;
    private final @ModelField(targetType = "String", isRequired = true) String userId;
    private final @ModelField(targetType = "String", isRequired = true) String deviceId;
    private final @ModelField(targetType = "String", isRequired = true) String deviceType;

    /**
     * Private, so Builder.build is the only way in. No value is checked here, so a null given to a
     * builder step is stored as it is.
     */
    private IOTdevicesListAndroid(String id, String userId, String deviceId, String deviceType) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    @Override
    public String getId() {
        return id;
    }

    public static UserIdStep builder() {
        return new Builder();
    }

    /**
     * Each step exposes exactly one setter, whose return type is the next step. A caller holding
     * the type builder() returns therefore cannot skip or reorder a field.
     */
    public interface UserIdStep {
        DeviceIdStep userId(String userId);
    }

    public interface DeviceIdStep {
        DeviceTypeStep deviceId(String deviceId);
    }

    public interface DeviceTypeStep {
        BuildStep deviceType(String deviceType);
    }

    public interface BuildStep {
        IOTdevicesListAndroid build();
    }

    public static final class Builder implements UserIdStep, DeviceIdStep, DeviceTypeStep, BuildStep {
        private String userId;
        private String deviceId;
        private String deviceType;

        @Override
        public DeviceIdStep userId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public DeviceTypeStep deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Override
        public BuildStep deviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        @Override
        public IOTdevicesListAndroid build() {
            // The id is drawn anew on every call. Calling build twice on one builder gives two
            // records with equal fields but different ids.
            return new IOTdevicesListAndroid(UUID.randomUUID().toString(), userId, deviceId, deviceType);
        }
    }
}
