package androidx.wear.tiles.proto;

public final class RequestProto {
  private RequestProto() {}

  public interface TileRequestOrBuilder
      extends
      // @@protoc_insertion_point(interface_extends:TileRequest)
      androidx.wear.protolayout.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 1;</code>
     * @return Whether the deviceConfiguration field is set.
     */
    boolean hasDeviceConfiguration();
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 1;</code>
     * @return The deviceConfiguration.
     */
    androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters getDeviceConfiguration();

    /**
     * <pre>
     * Current state data.
     * </pre>
     *
     * <code>.State current_state = 2;</code>
     */
    boolean hasCurrentState();
    /**
     * <pre>
     * Current state data.
     * </pre>
     *
     * <code>.State current_state = 2;</code>
     */
    androidx.wear.protolayout.proto.StateProto.State getCurrentState();

    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 3;</code>
     */
    int getTileId();

    /**
     * <pre>
     * Timestamp for when the tile was last visible in epoch millis.
     * </pre>
     *
     * <code>int64 last_visible_millis = 4;</code>
     */
    long getLastVisibleMillis();

    /**
     * <pre>
     * Version of last set of resources for this tile which was seen.
     * </pre>
     *
     * <code>string last_resources_version = 5;</code>
     */
    java.lang.String getLastResourcesVersion();
    /**
     * <pre>
     * Version of last set of resources for this tile which was seen.
     * </pre>
     *
     * <code>string last_resources_version = 5;</code>
     */
    androidx.wear.protolayout.protobuf.ByteString
        getLastResourcesVersionBytes();
  }
  /**
   * <pre>
   * Data that the OEM tile provider receives when it's told to actually create
   * the content for a tile.
   * </pre>
   *
   * Protobuf type {@code TileRequest}
   */
  public  static final class TileRequest extends
      androidx.wear.protolayout.protobuf.GeneratedMessageLite<
          TileRequest, TileRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:TileRequest)
      TileRequestOrBuilder {
    private TileRequest() {
      lastResourcesVersion_ = "";
    }
    private int bitField0_;
    public static final int DEVICE_CONFIGURATION_FIELD_NUMBER = 1;
    private androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters deviceConfiguration_;
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 1;</code>
     */
    public boolean hasDeviceConfiguration() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 1;</code>
     */
    public androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters getDeviceConfiguration() {
      return deviceConfiguration_ == null ? androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance() : deviceConfiguration_;
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 1;</code>
     */
    private void setDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
  deviceConfiguration_ = value;
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 1;</code>
     */
    @SuppressWarnings({"ReferenceEquality"})
    private void mergeDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
  if (deviceConfiguration_ != null &&
          deviceConfiguration_ != androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance()) {
        deviceConfiguration_ =
          androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.newBuilder(deviceConfiguration_).mergeFrom(value).buildPartial();
      } else {
        deviceConfiguration_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 1;</code>
     */
    private void clearDeviceConfiguration() {  deviceConfiguration_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int CURRENT_STATE_FIELD_NUMBER = 2;
    private androidx.wear.protolayout.proto.StateProto.State currentState_;
    /**
     * <pre>
     * Current state data.
     * </pre>
     *
     * <code>.State current_state = 2;</code>
     */
    public boolean hasCurrentState() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * Current state data.
     * </pre>
     *
     * <code>.State current_state = 2;</code>
     */
    public androidx.wear.protolayout.proto.StateProto.State getCurrentState() {
      return currentState_ == null ? androidx.wear.protolayout.proto.StateProto.State.getDefaultInstance() : currentState_;
    }
    /**
     * <pre>
     * Current state data.
     * </pre>
     *
     * <code>.State current_state = 2;</code>
     */
    private void setCurrentState(androidx.wear.protolayout.proto.StateProto.State value) {
      value.getClass();
  currentState_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     * Current state data.
     * </pre>
     *
     * <code>.State current_state = 2;</code>
     */
    @SuppressWarnings({"ReferenceEquality"})
    private void mergeCurrentState(androidx.wear.protolayout.proto.StateProto.State value) {
      value.getClass();
  if (currentState_ != null &&
          currentState_ != androidx.wear.protolayout.proto.StateProto.State.getDefaultInstance()) {
        currentState_ =
          androidx.wear.protolayout.proto.StateProto.State.newBuilder(currentState_).mergeFrom(value).buildPartial();
      } else {
        currentState_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     * Current state data.
     * </pre>
     *
     * <code>.State current_state = 2;</code>
     */
    private void clearCurrentState() {  currentState_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int TILE_ID_FIELD_NUMBER = 3;
    private int tileId_;
    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 3;</code>
     */
    public int getTileId() {
      return tileId_;
    }
    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 3;</code>
     */
    private void setTileId(int value) {

      tileId_ = value;
    }
    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 3;</code>
     */
    private void clearTileId() {

      tileId_ = 0;
    }

    public static final int LAST_VISIBLE_MILLIS_FIELD_NUMBER = 4;
    private long lastVisibleMillis_;
    /**
     * <pre>
     * Timestamp for when the tile was last visible in epoch millis.
     * </pre>
     *
     * <code>int64 last_visible_millis = 4;</code>
     */
    public long getLastVisibleMillis() {
      return lastVisibleMillis_;
    }
    /**
     * <pre>
     * Timestamp for when the tile was last visible in epoch millis.
     * </pre>
     *
     * <code>int64 last_visible_millis = 4;</code>
     */
    private void setLastVisibleMillis(long value) {

      lastVisibleMillis_ = value;
    }
    /**
     * <pre>
     * Timestamp for when the tile was last visible in epoch millis.
     * </pre>
     *
     * <code>int64 last_visible_millis = 4;</code>
     */
    private void clearLastVisibleMillis() {

      lastVisibleMillis_ = 0L;
    }

    public static final int LAST_RESOURCES_VERSION_FIELD_NUMBER = 5;
    private java.lang.String lastResourcesVersion_;
    /**
     * <pre>
     * Version of last set of resources for this tile which was seen.
     * </pre>
     *
     * <code>string last_resources_version = 5;</code>
     */
    public java.lang.String getLastResourcesVersion() {
      return lastResourcesVersion_;
    }
    /**
     * <pre>
     * Version of last set of resources for this tile which was seen.
     * </pre>
     *
     * <code>string last_resources_version = 5;</code>
     */
    public androidx.wear.protolayout.protobuf.ByteString
        getLastResourcesVersionBytes() {
      return androidx.wear.protolayout.protobuf.ByteString.copyFromUtf8(lastResourcesVersion_);
    }
    /**
     * <pre>
     * Version of last set of resources for this tile which was seen.
     * </pre>
     *
     * <code>string last_resources_version = 5;</code>
     */
    private void setLastResourcesVersion(
        java.lang.String value) {
      value.getClass();
  
      lastResourcesVersion_ = value;
    }
    /**
     * <pre>
     * Version of last set of resources for this tile which was seen.
     * </pre>
     *
     * <code>string last_resources_version = 5;</code>
     */
    private void clearLastResourcesVersion() {
      
      lastResourcesVersion_ = getDefaultInstance().getLastResourcesVersion();
    }
    /**
     * <pre>
     * Version of last set of resources for this tile which was seen.
     * </pre>
     *
     * <code>string last_resources_version = 5;</code>
     */
    private void setLastResourcesVersionBytes(
        androidx.wear.protolayout.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      lastResourcesVersion_ = value.toStringUtf8();
    }

    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        java.nio.ByteBuffer data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        java.nio.ByteBuffer data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        androidx.wear.protolayout.protobuf.ByteString data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        androidx.wear.protolayout.protobuf.ByteString data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(byte[] data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        byte[] data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        java.io.InputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseDelimitedFrom(
        java.io.InputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        androidx.wear.protolayout.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileRequest parseFrom(
        androidx.wear.protolayout.protobuf.CodedInputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(androidx.wear.tiles.proto.RequestProto.TileRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Data that the OEM tile provider receives when it's told to actually create
     * the content for a tile.
     * </pre>
     *
     * Protobuf type {@code TileRequest}
     */
    public static final class Builder extends
        androidx.wear.protolayout.protobuf.GeneratedMessageLite.Builder<
          androidx.wear.tiles.proto.RequestProto.TileRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:TileRequest)
        androidx.wear.tiles.proto.RequestProto.TileRequestOrBuilder {
      // Construct using androidx.wear.tiles.proto.RequestProto.TileRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 1;</code>
       */
      @Override
      public boolean hasDeviceConfiguration() {
        return instance.hasDeviceConfiguration();
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 1;</code>
       */
      @Override
      public androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters getDeviceConfiguration() {
        return instance.getDeviceConfiguration();
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 1;</code>
       */
      public Builder setDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.setDeviceConfiguration(value);
        return this;
        }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 1;</code>
       */
      public Builder setDeviceConfiguration(
          androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceConfiguration(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 1;</code>
       */
      public Builder mergeDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.mergeDeviceConfiguration(value);
        return this;
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 1;</code>
       */
      public Builder clearDeviceConfiguration() {  copyOnWrite();
        instance.clearDeviceConfiguration();
        return this;
      }

      /**
       * <pre>
       * Current state data.
       * </pre>
       *
       * <code>.State current_state = 2;</code>
       */
      @Override
      public boolean hasCurrentState() {
        return instance.hasCurrentState();
      }
      /**
       * <pre>
       * Current state data.
       * </pre>
       *
       * <code>.State current_state = 2;</code>
       */
      @Override
      public androidx.wear.protolayout.proto.StateProto.State getCurrentState() {
        return instance.getCurrentState();
      }
      /**
       * <pre>
       * Current state data.
       * </pre>
       *
       * <code>.State current_state = 2;</code>
       */
      public Builder setCurrentState(androidx.wear.protolayout.proto.StateProto.State value) {
        copyOnWrite();
        instance.setCurrentState(value);
        return this;
        }
      /**
       * <pre>
       * Current state data.
       * </pre>
       *
       * <code>.State current_state = 2;</code>
       */
      public Builder setCurrentState(
          androidx.wear.protolayout.proto.StateProto.State.Builder builderForValue) {
        copyOnWrite();
        instance.setCurrentState(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Current state data.
       * </pre>
       *
       * <code>.State current_state = 2;</code>
       */
      public Builder mergeCurrentState(androidx.wear.protolayout.proto.StateProto.State value) {
        copyOnWrite();
        instance.mergeCurrentState(value);
        return this;
      }
      /**
       * <pre>
       * Current state data.
       * </pre>
       *
       * <code>.State current_state = 2;</code>
       */
      public Builder clearCurrentState() {  copyOnWrite();
        instance.clearCurrentState();
        return this;
      }

      /**
       * <pre>
       * Specific Tile ID that is being requested from a potential set of Tiles.
       * </pre>
       *
       * <code>int32 tile_id = 3;</code>
       */
      @Override
      public int getTileId() {
        return instance.getTileId();
      }
      /**
       * <pre>
       * Specific Tile ID that is being requested from a potential set of Tiles.
       * </pre>
       *
       * <code>int32 tile_id = 3;</code>
       */
      public Builder setTileId(int value) {
        copyOnWrite();
        instance.setTileId(value);
        return this;
      }
      /**
       * <pre>
       * Specific Tile ID that is being requested from a potential set of Tiles.
       * </pre>
       *
       * <code>int32 tile_id = 3;</code>
       */
      public Builder clearTileId() {  copyOnWrite();
        instance.clearTileId();
        return this;
      }

      /**
       * <pre>
       * Timestamp for when the tile was last visible in epoch millis.
       * </pre>
       *
       * <code>int64 last_visible_millis = 4;</code>
       */
      @Override
      public long getLastVisibleMillis() {
        return instance.getLastVisibleMillis();
      }
      /**
       * <pre>
       * Timestamp for when the tile was last visible in epoch millis.
       * </pre>
       *
       * <code>int64 last_visible_millis = 4;</code>
       */
      public Builder setLastVisibleMillis(long value) {
        copyOnWrite();
        instance.setLastVisibleMillis(value);
        return this;
      }
      /**
       * <pre>
       * Timestamp for when the tile was last visible in epoch millis.
       * </pre>
       *
       * <code>int64 last_visible_millis = 4;</code>
       */
      public Builder clearLastVisibleMillis() {  copyOnWrite();
        instance.clearLastVisibleMillis();
        return this;
      }

      /**
       * <pre>
       * Version of last set of resources for this tile which was seen.
       * </pre>
       *
       * <code>string last_resources_version = 5;</code>
       */
      @Override
      public java.lang.String getLastResourcesVersion() {
        return instance.getLastResourcesVersion();
      }
      /**
       * <pre>
       * Version of last set of resources for this tile which was seen.
       * </pre>
       *
       * <code>string last_resources_version = 5;</code>
       */
      @Override
      public androidx.wear.protolayout.protobuf.ByteString
          getLastResourcesVersionBytes() {
        return instance.getLastResourcesVersionBytes();
      }
      /**
       * <pre>
       * Version of last set of resources for this tile which was seen.
       * </pre>
       *
       * <code>string last_resources_version = 5;</code>
       */
      public Builder setLastResourcesVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setLastResourcesVersion(value);
        return this;
      }
      /**
       * <pre>
       * Version of last set of resources for this tile which was seen.
       * </pre>
       *
       * <code>string last_resources_version = 5;</code>
       */
      public Builder clearLastResourcesVersion() {  copyOnWrite();
        instance.clearLastResourcesVersion();
        return this;
      }
      /**
       * <pre>
       * Version of last set of resources for this tile which was seen.
       * </pre>
       *
       * <code>string last_resources_version = 5;</code>
       */
      public Builder setLastResourcesVersionBytes(
          androidx.wear.protolayout.protobuf.ByteString value) {
        copyOnWrite();
        instance.setLastResourcesVersionBytes(value);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TileRequest)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        androidx.wear.protolayout.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new androidx.wear.tiles.proto.RequestProto.TileRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "deviceConfiguration_",
              "currentState_",
              "tileId_",
              "lastVisibleMillis_",
              "lastResourcesVersion_",
            };
            java.lang.String info =
                "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000" +
                "\u0002\u1009\u0001\u0003\u000b\u0004\u0003\u0005\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          androidx.wear.protolayout.protobuf.Parser<androidx.wear.tiles.proto.RequestProto.TileRequest> parser = PARSER;
          if (parser == null) {
            synchronized (androidx.wear.tiles.proto.RequestProto.TileRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<androidx.wear.tiles.proto.RequestProto.TileRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:TileRequest)
    private static final androidx.wear.tiles.proto.RequestProto.TileRequest DEFAULT_INSTANCE;
    static {
      TileRequest defaultInstance = new TileRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      androidx.wear.protolayout.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TileRequest.class, defaultInstance);
    }

    public static androidx.wear.tiles.proto.RequestProto.TileRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile androidx.wear.protolayout.protobuf.Parser<TileRequest> PARSER;

    public static androidx.wear.protolayout.protobuf.Parser<TileRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface ResourcesRequestOrBuilder
      extends
      // @@protoc_insertion_point(interface_extends:ResourcesRequest)
      androidx.wear.protolayout.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * The version of resources which was loaded previously and is now being
     * sought. Only pass a newer version, if it showed there are cached resources
     * which need refreshing.
     * </pre>
     *
     * <code>string version = 1;</code>
     * @return The version.
     */
    java.lang.String getVersion();
    /**
     * <pre>
     * The version of resources which was loaded previously and is now being
     * sought. Only pass a newer version, if it showed there are cached resources
     * which need refreshing.
     * </pre>
     *
     * <code>string version = 1;</code>
     * @return The bytes for version.
     */
    androidx.wear.protolayout.protobuf.ByteString
        getVersionBytes();

    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @return A list containing the resourceIds.
     */
    java.util.List<java.lang.String>
        getResourceIdsList();
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @return The count of resourceIds.
     */
    int getResourceIdsCount();
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @param index The index of the element to return.
     * @return The resourceIds at the given index.
     */
    java.lang.String getResourceIds(int index);
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @param index The index of the value to return.
     * @return The bytes of the resourceIds at the given index.
     */
    androidx.wear.protolayout.protobuf.ByteString
        getResourceIdsBytes(int index);

    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 3;</code>
     * @return Whether the deviceConfiguration field is set.
     */
    boolean hasDeviceConfiguration();
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 3;</code>
     * @return The deviceConfiguration.
     */
    androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters getDeviceConfiguration();

    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 4;</code>
     */
    int getTileId();
  }
  /**
   * <pre>
   * Request from a tile provider for the content for a specificc set of
   * resource IDs.
   * </pre>
   *
   * Protobuf type {@code ResourcesRequest}
   */
  public  static final class ResourcesRequest extends
      androidx.wear.protolayout.protobuf.GeneratedMessageLite<
          ResourcesRequest, ResourcesRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:ResourcesRequest)
      ResourcesRequestOrBuilder {
    private ResourcesRequest() {
      version_ = "";
      resourceIds_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int VERSION_FIELD_NUMBER = 1;
    private java.lang.String version_;
    /**
     * <pre>
     * The version of resources which was loaded previously and is now being
     * sought. Only pass a newer version, if it showed there are cached resources
     * which need refreshing.
     * </pre>
     *
     * <code>string version = 1;</code>
     * @return The version.
     */
    public java.lang.String getVersion() {
      return version_;
    }
    /**
     * <pre>
     * The version of resources which was loaded previously and is now being
     * sought. Only pass a newer version, if it showed there are cached resources
     * which need refreshing.
     * </pre>
     *
     * <code>string version = 1;</code>
     * @return The bytes for version.
     */
    public androidx.wear.protolayout.protobuf.ByteString
        getVersionBytes() {
      return androidx.wear.protolayout.protobuf.ByteString.copyFromUtf8(version_);
    }
    /**
     * <pre>
     * The version of resources which was loaded previously and is now being
     * sought. Only pass a newer version, if it showed there are cached resources
     * which need refreshing.
     * </pre>
     *
     * <code>string version = 1;</code>
     * @param value The version to set.
     */
    private void setVersion(
        java.lang.String value) {
      value.getClass();
  
      version_ = value;
    }
    /**
     * <pre>
     * The version of resources which was loaded previously and is now being
     * sought. Only pass a newer version, if it showed there are cached resources
     * which need refreshing.
     * </pre>
     *
     * <code>string version = 1;</code>
     */
    private void clearVersion() {
      
      version_ = getDefaultInstance().getVersion();
    }
    /**
     * <pre>
     * The version of resources which was loaded previously and is now being
     * sought. Only pass a newer version, if it showed there are cached resources
     * which need refreshing.
     * </pre>
     *
     * <code>string version = 1;</code>
     * @param value The bytes for version to set.
     */
    private void setVersionBytes(
        androidx.wear.protolayout.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      version_ = value.toStringUtf8();
    }

    public static final int RESOURCE_IDS_FIELD_NUMBER = 2;
    private androidx.wear.protolayout.protobuf.Internal.ProtobufList<java.lang.String> resourceIds_;
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     */
    public java.util.List<java.lang.String>
        getResourceIdsList() {
      return resourceIds_;
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     */
    public int getResourceIdsCount() {
      return resourceIds_.size();
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     */
    public java.lang.String getResourceIds(int index) {
      return resourceIds_.get(index);
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     */
    public androidx.wear.protolayout.protobuf.ByteString
        getResourceIdsBytes(int index) {
      return androidx.wear.protolayout.protobuf.ByteString.copyFromUtf8(
          resourceIds_.get(index));
    }
    private void ensureResourceIdsIsMutable() {
      androidx.wear.protolayout.protobuf.Internal.ProtobufList<java.lang.String> tmp =
          resourceIds_;
      if (!tmp.isModifiable()) {
        resourceIds_ =
            androidx.wear.protolayout.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @param index The index to set the value at.
     * @param value The resourceIds to set.
     */
    private void setResourceIds(
        int index, java.lang.String value) {
      value.getClass();
  ensureResourceIdsIsMutable();
      resourceIds_.set(index, value);
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @param value The resourceIds to add.
     */
    private void addResourceIds(
        java.lang.String value) {
      value.getClass();
  ensureResourceIdsIsMutable();
      resourceIds_.add(value);
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @param values The resourceIds to add.
     */
    private void addAllResourceIds(
        java.lang.Iterable<java.lang.String> values) {
      ensureResourceIdsIsMutable();
      androidx.wear.protolayout.protobuf.AbstractMessageLite
          .addAll(values, resourceIds_);
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     */
    private void clearResourceIds() {
      resourceIds_ = emptyProtobufList();
    }
    /**
     * <pre>
     * The set of resource IDs which were loaded previously. This is either a
     * single resource ID, or a complete, delimited list of IDs corresponding to
     * one resource list.
     * </pre>
     *
     * <code>repeated string resource_ids = 2;</code>
     * @param value The bytes of the resourceIds to add.
     */
    private void addResourceIdsBytes(
        androidx.wear.protolayout.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ensureResourceIdsIsMutable();
      resourceIds_.add(value.toStringUtf8());
    }

    public static final int DEVICE_CONFIGURATION_FIELD_NUMBER = 3;
    private androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters deviceConfiguration_;
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 3;</code>
     */
    public boolean hasDeviceConfiguration() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 3;</code>
     */
    public androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters getDeviceConfiguration() {
      return deviceConfiguration_ == null ? androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance() : deviceConfiguration_;
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 3;</code>
     */
    private void setDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
  deviceConfiguration_ = value;
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 3;</code>
     */
    @SuppressWarnings({"ReferenceEquality"})
    private void mergeDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
      value.getClass();
  if (deviceConfiguration_ != null &&
          deviceConfiguration_ != androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.getDefaultInstance()) {
        deviceConfiguration_ =
          androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.newBuilder(deviceConfiguration_).mergeFrom(value).buildPartial();
      } else {
        deviceConfiguration_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     * Platform-specific configuration data.
     * </pre>
     *
     * <code>.DeviceParameters device_configuration = 3;</code>
     */
    private void clearDeviceConfiguration() {  deviceConfiguration_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int TILE_ID_FIELD_NUMBER = 4;
    private int tileId_;
    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 4;</code>
     */
    public int getTileId() {
      return tileId_;
    }
    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 4;</code>
     */
    private void setTileId(int value) {

      tileId_ = value;
    }
    /**
     * <pre>
     * Specific Tile ID that is being requested from a potential set of Tiles.
     * </pre>
     *
     * <code>int32 tile_id = 4;</code>
     */
    private void clearTileId() {

      tileId_ = 0;
    }

    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        java.nio.ByteBuffer data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        java.nio.ByteBuffer data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        androidx.wear.protolayout.protobuf.ByteString data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        androidx.wear.protolayout.protobuf.ByteString data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(byte[] data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        byte[] data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        java.io.InputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseDelimitedFrom(
        java.io.InputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        androidx.wear.protolayout.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest parseFrom(
        androidx.wear.protolayout.protobuf.CodedInputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(androidx.wear.tiles.proto.RequestProto.ResourcesRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Request from a tile provider for the content for a specificc set of
     * resource IDs.
     * </pre>
     *
     * Protobuf type {@code ResourcesRequest}
     */
    public static final class Builder extends
        androidx.wear.protolayout.protobuf.GeneratedMessageLite.Builder<
          androidx.wear.tiles.proto.RequestProto.ResourcesRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:ResourcesRequest)
        androidx.wear.tiles.proto.RequestProto.ResourcesRequestOrBuilder {
      // Construct using androidx.wear.tiles.proto.RequestProto.ResourcesRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * The version of resources which was loaded previously and is now being
       * sought. Only pass a newer version, if it showed there are cached resources
       * which need refreshing.
       * </pre>
       *
       * <code>string version = 1;</code>
       * @return The version.
       */
      @Override
      public java.lang.String getVersion() {
        return instance.getVersion();
      }
      /**
       * <pre>
       * The version of resources which was loaded previously and is now being
       * sought. Only pass a newer version, if it showed there are cached resources
       * which need refreshing.
       * </pre>
       *
       * <code>string version = 1;</code>
       * @return The bytes for version.
       */
      @Override
      public androidx.wear.protolayout.protobuf.ByteString
          getVersionBytes() {
        return instance.getVersionBytes();
      }
      /**
       * <pre>
       * The version of resources which was loaded previously and is now being
       * sought. Only pass a newer version, if it showed there are cached resources
       * which need refreshing.
       * </pre>
       *
       * <code>string version = 1;</code>
       * @param value The version to set.
       * @return This builder for chaining.
       */
      public Builder setVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }
      /**
       * <pre>
       * The version of resources which was loaded previously and is now being
       * sought. Only pass a newer version, if it showed there are cached resources
       * which need refreshing.
       * </pre>
       *
       * <code>string version = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearVersion() {  copyOnWrite();
        instance.clearVersion();
        return this;
      }
      /**
       * <pre>
       * The version of resources which was loaded previously and is now being
       * sought. Only pass a newer version, if it showed there are cached resources
       * which need refreshing.
       * </pre>
       *
       * <code>string version = 1;</code>
       * @param value The bytes for version to set.
       * @return This builder for chaining.
       */
      public Builder setVersionBytes(
          androidx.wear.protolayout.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVersionBytes(value);
        return this;
      }

      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       */
      @Override
      public java.util.List<java.lang.String>
          getResourceIdsList() {
        return java.util.Collections.unmodifiableList(
            instance.getResourceIdsList());
      }
      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       */
      @Override
      public int getResourceIdsCount() {
        return instance.getResourceIdsCount();
      }/**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       */
      @Override
      public java.lang.String getResourceIds(int index) {
        return instance.getResourceIds(index);
      }
      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       */
      @Override
      public androidx.wear.protolayout.protobuf.ByteString
          getResourceIdsBytes(int index) {
        return instance.getResourceIdsBytes(index);
      }
      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       * @param index The index to set the value at.
       * @param value The resourceIds to set.
       * @return This builder for chaining.
       */
      public Builder setResourceIds(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setResourceIds(index, value);
        return this;
      }
      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       * @param value The resourceIds to add.
       * @return This builder for chaining.
       */
      public Builder addResourceIds(
          java.lang.String value) {
        copyOnWrite();
        instance.addResourceIds(value);
        return this;
      }
      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       * @param values The resourceIds to add.
       * @return This builder for chaining.
       */
      public Builder addAllResourceIds(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllResourceIds(values);
        return this;
      }
      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearResourceIds() {
        copyOnWrite();
        instance.clearResourceIds();
        return this;
      }
      /**
       * <pre>
       * The set of resource IDs which were loaded previously. This is either a
       * single resource ID, or a complete, delimited list of IDs corresponding to
       * one resource list.
       * </pre>
       *
       * <code>repeated string resource_ids = 2;</code>
       * @param value The bytes of the resourceIds to add.
       * @return This builder for chaining.
       */
      public Builder addResourceIdsBytes(
          androidx.wear.protolayout.protobuf.ByteString value) {
        copyOnWrite();
        instance.addResourceIdsBytes(value);
        return this;
      }

      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 3;</code>
       */
      @Override
      public boolean hasDeviceConfiguration() {
        return instance.hasDeviceConfiguration();
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 3;</code>
       */
      @Override
      public androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters getDeviceConfiguration() {
        return instance.getDeviceConfiguration();
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 3;</code>
       */
      public Builder setDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.setDeviceConfiguration(value);
        return this;
        }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 3;</code>
       */
      public Builder setDeviceConfiguration(
          androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters.Builder builderForValue) {
        copyOnWrite();
        instance.setDeviceConfiguration(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 3;</code>
       */
      public Builder mergeDeviceConfiguration(androidx.wear.protolayout.proto.DeviceParametersProto.DeviceParameters value) {
        copyOnWrite();
        instance.mergeDeviceConfiguration(value);
        return this;
      }
      /**
       * <pre>
       * Platform-specific configuration data.
       * </pre>
       *
       * <code>.DeviceParameters device_configuration = 3;</code>
       */
      public Builder clearDeviceConfiguration() {  copyOnWrite();
        instance.clearDeviceConfiguration();
        return this;
      }

      /**
       * <pre>
       * Specific Tile ID that is being requested from a potential set of Tiles.
       * </pre>
       *
       * <code>int32 tile_id = 4;</code>
       */
      @Override
      public int getTileId() {
        return instance.getTileId();
      }
      /**
       * <pre>
       * Specific Tile ID that is being requested from a potential set of Tiles.
       * </pre>
       *
       * <code>int32 tile_id = 4;</code>
       */
      public Builder setTileId(int value) {
        copyOnWrite();
        instance.setTileId(value);
        return this;
      }
      /**
       * <pre>
       * Specific Tile ID that is being requested from a potential set of Tiles.
       * </pre>
       *
       * <code>int32 tile_id = 4;</code>
       */
      public Builder clearTileId() {  copyOnWrite();
        instance.clearTileId();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ResourcesRequest)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        androidx.wear.protolayout.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new androidx.wear.tiles.proto.RequestProto.ResourcesRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "version_",
              "resourceIds_",
              "deviceConfiguration_",
              "tileId_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0208\u0002" +
                "\u021a\u0003\u1009\u0000\u0004\u000b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          androidx.wear.protolayout.protobuf.Parser<androidx.wear.tiles.proto.RequestProto.ResourcesRequest> parser = PARSER;
          if (parser == null) {
            synchronized (androidx.wear.tiles.proto.RequestProto.ResourcesRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<androidx.wear.tiles.proto.RequestProto.ResourcesRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:ResourcesRequest)
    private static final androidx.wear.tiles.proto.RequestProto.ResourcesRequest DEFAULT_INSTANCE;
    static {
      ResourcesRequest defaultInstance = new ResourcesRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      androidx.wear.protolayout.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ResourcesRequest.class, defaultInstance);
    }

    public static androidx.wear.tiles.proto.RequestProto.ResourcesRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile androidx.wear.protolayout.protobuf.Parser<ResourcesRequest> PARSER;

    public static androidx.wear.protolayout.protobuf.Parser<ResourcesRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TileUpdateRequestOrBuilder
      extends
      // @@protoc_insertion_point(interface_extends:TileUpdateRequest)
      androidx.wear.protolayout.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * If set, the tile ID from the client app's perspective. This identifies the
     * tile uniquely to that client. An OEM provider will have told the client the
     * identier at some point.
     * </pre>
     *
     * <code>int32 tile_id = 1;</code>
     * @return Whether the tileId field is set.
     */
    boolean hasTileId();
    /**
     * <pre>
     * If set, the tile ID from the client app's perspective. This identifies the
     * tile uniquely to that client. An OEM provider will have told the client the
     * identier at some point.
     * </pre>
     *
     * <code>int32 tile_id = 1;</code>
     * @return The tileId.
     */
    int getTileId();

    public androidx.wear.tiles.proto.RequestProto.TileUpdateRequest.OptionalTileIdCase getOptionalTileIdCase();
  }
  /**
   * <pre>
   * Basic request from a tile provider to update a tile.
   * </pre>
   *
   * Protobuf type {@code TileUpdateRequest}
   */
  public  static final class TileUpdateRequest extends
      androidx.wear.protolayout.protobuf.GeneratedMessageLite<
          TileUpdateRequest, TileUpdateRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:TileUpdateRequest)
      TileUpdateRequestOrBuilder {
    private TileUpdateRequest() {
    }
    public enum OptionalTileIdCase {
      TILE_ID(1),
      OPTIONALTILEID_NOT_SET(0);
      private final int value;
      private OptionalTileIdCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static OptionalTileIdCase valueOf(int value) {
        return forNumber(value);
      }

      public static OptionalTileIdCase forNumber(int value) {
        switch (value) {
          case 1: return TILE_ID;
          case 0: return OPTIONALTILEID_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    private int optionalTileIdCase_ = 0;
    private java.lang.Object optionalTileId_;
    public OptionalTileIdCase
        getOptionalTileIdCase() {
      return OptionalTileIdCase.forNumber(
          optionalTileIdCase_);
    }

    private void clearOptionalTileId() {
      optionalTileIdCase_ = 0;
      optionalTileId_ = null;
    }

    public static final int TILE_ID_FIELD_NUMBER = 1;
    /**
     * <pre>
     * If set, the tile ID from the client app's perspective. This identifies the
     * tile uniquely to that client. An OEM provider will have told the client the
     * identier at some point.
     * </pre>
     *
     * <code>int32 tile_id = 1;</code>
     * @return Whether the tileId field is set.
     */
    @java.lang.Override
    public boolean hasTileId() {
      return optionalTileIdCase_ == 1;
    }
    /**
     * <pre>
     * If set, the tile ID from the client app's perspective. This identifies the
     * tile uniquely to that client. An OEM provider will have told the client the
     * identier at some point.
     * </pre>
     *
     * <code>int32 tile_id = 1;</code>
     * @return The tileId.
     */
    @java.lang.Override
    public int getTileId() {
      if (optionalTileIdCase_ == 1) {
        return (java.lang.Integer) optionalTileId_;
      }
      return 0;
    }
    /**
     * <pre>
     * If set, the tile ID from the client app's perspective. This identifies the
     * tile uniquely to that client. An OEM provider will have told the client the
     * identier at some point.
     * </pre>
     *
     * <code>int32 tile_id = 1;</code>
     * @param value The tileId to set.
     */
    private void setTileId(int value) {
      optionalTileIdCase_ = 1;
      optionalTileId_ = value;
    }
    /**
     * <pre>
     * If set, the tile ID from the client app's perspective. This identifies the
     * tile uniquely to that client. An OEM provider will have told the client the
     * identier at some point.
     * </pre>
     *
     * <code>int32 tile_id = 1;</code>
     */
    private void clearTileId() {
      if (optionalTileIdCase_ == 1) {
        optionalTileIdCase_ = 0;
        optionalTileId_ = null;
      }
    }

    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        java.nio.ByteBuffer data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        java.nio.ByteBuffer data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        androidx.wear.protolayout.protobuf.ByteString data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        androidx.wear.protolayout.protobuf.ByteString data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(byte[] data)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        byte[] data,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws androidx.wear.protolayout.protobuf.InvalidProtocolBufferException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        java.io.InputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseDelimitedFrom(
        java.io.InputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        androidx.wear.protolayout.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest parseFrom(
        androidx.wear.protolayout.protobuf.CodedInputStream input,
        androidx.wear.protolayout.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return androidx.wear.protolayout.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(androidx.wear.tiles.proto.RequestProto.TileUpdateRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * Basic request from a tile provider to update a tile.
     * </pre>
     *
     * Protobuf type {@code TileUpdateRequest}
     */
    public static final class Builder extends
        androidx.wear.protolayout.protobuf.GeneratedMessageLite.Builder<
          androidx.wear.tiles.proto.RequestProto.TileUpdateRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:TileUpdateRequest)
        androidx.wear.tiles.proto.RequestProto.TileUpdateRequestOrBuilder {
      // Construct using androidx.wear.tiles.proto.RequestProto.TileUpdateRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public OptionalTileIdCase
          getOptionalTileIdCase() {
        return instance.getOptionalTileIdCase();
      }

      public Builder clearOptionalTileId() {
        copyOnWrite();
        instance.clearOptionalTileId();
        return this;
      }


      /**
       * <pre>
       * If set, the tile ID from the client app's perspective. This identifies the
       * tile uniquely to that client. An OEM provider will have told the client the
       * identier at some point.
       * </pre>
       *
       * <code>int32 tile_id = 1;</code>
       * @return Whether the tileId field is set.
       */
      @java.lang.Override
      public boolean hasTileId() {
        return instance.hasTileId();
      }
      /**
       * <pre>
       * If set, the tile ID from the client app's perspective. This identifies the
       * tile uniquely to that client. An OEM provider will have told the client the
       * identier at some point.
       * </pre>
       *
       * <code>int32 tile_id = 1;</code>
       * @return The tileId.
       */
      @java.lang.Override
      public int getTileId() {
        return instance.getTileId();
      }
      /**
       * <pre>
       * If set, the tile ID from the client app's perspective. This identifies the
       * tile uniquely to that client. An OEM provider will have told the client the
       * identier at some point.
       * </pre>
       *
       * <code>int32 tile_id = 1;</code>
       * @param value The tileId to set.
       * @return This builder for chaining.
       */
      public Builder setTileId(int value) {
        copyOnWrite();
        instance.setTileId(value);
        return this;
      }
      /**
       * <pre>
       * If set, the tile ID from the client app's perspective. This identifies the
       * tile uniquely to that client. An OEM provider will have told the client the
       * identier at some point.
       * </pre>
       *
       * <code>int32 tile_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTileId() {  copyOnWrite();
        instance.clearTileId();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:TileUpdateRequest)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        androidx.wear.protolayout.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new androidx.wear.tiles.proto.RequestProto.TileUpdateRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "optionalTileId_",
              "optionalTileIdCase_",
            };
            java.lang.String info =
                "\u0000\u0001\u0001\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001>\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          androidx.wear.protolayout.protobuf.Parser<androidx.wear.tiles.proto.RequestProto.TileUpdateRequest> parser = PARSER;
          if (parser == null) {
            synchronized (androidx.wear.tiles.proto.RequestProto.TileUpdateRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<androidx.wear.tiles.proto.RequestProto.TileUpdateRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:TileUpdateRequest)
    private static final androidx.wear.tiles.proto.RequestProto.TileUpdateRequest DEFAULT_INSTANCE;
    static {
      TileUpdateRequest defaultInstance = new TileUpdateRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      androidx.wear.protolayout.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TileUpdateRequest.class, defaultInstance);
    }

    public static androidx.wear.tiles.proto.RequestProto.TileUpdateRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile androidx.wear.protolayout.protobuf.Parser<TileUpdateRequest> PARSER;

    public static androidx.wear.protolayout.protobuf.Parser<TileUpdateRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  public static void registerAllExtensions(
      androidx.wear.protolayout.protobuf.ExtensionRegistryLite registry) {
  }
}
