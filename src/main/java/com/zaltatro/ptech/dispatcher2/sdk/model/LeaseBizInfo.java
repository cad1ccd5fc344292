package com.zaltatro.ptech.dispatcher2.sdk.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LeaseBizInfo {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_MogoLeaseBizInfoReq_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_MogoLeaseBizInfoReq_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_OrgInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_OrgInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_SensorInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_SensorInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_TireInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_TireInfo_fieldAccessorTable;

    static {
        // Serialized form of the .proto file describing all messages below
        String[] descriptorData = {"\n\u0019mogoLeaseBizInfoReq.proto\"\u00cc\u0001\n\u0013MogoLeaseBizInfoReq\u0012\u000e\n\u0006cityId\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006adCode\u0018\u0002 \u0001(\t\u0012\u0019\n\u0007orgInfo\u0018\u0003 \u0001(\u000b2\b.OrgInfo\u0012\u0011\n\ttimestamp\u0018\u0004 \u0001(\u0003\u0012\u001f\n\nsensorInfo\u0018\u0005 \u0001(\u000b2\u000b.SensorInfo\u0012\u001b\n\btireInfo\u0018\u0006 \u0003(\u000b2\t.TireInfo\u0012\u000b\n\u0003lat\u0018\u0007 \u0001(\u0001\u0012\u000b\n\u0003lon\u0018\b \u0001(\u0001\u0012\u000f\n\u0007version\u0018\t \u0001(\u0005\"\u0018\n\u0007OrgInfo\u0012\r\n\u0005orgId\u0018\u0001 \u0001(\u0005\"3\n\nSensorInfo\u0012\u0013\n\u000btemperature\u0018\u0001 \u0001(\t\u0012\u0010\n\bhumidity\u0018\u0002 \u0001(\t\"W\n\bTireInfo\u0012\u0010\n\bposition\u0018\u0001 \u0001(\t\u0012\u0010\n\bpressure\u0018\u0002 \u0001(\t\u0012\u0013\n\u000btemperature\u0018\u0003 \u0001(\t\u0012\u0012\n\nstatusCode\u0018\u0004 \u0001",
                "(\tB6\n&com.zaltatro.ptech.dispatcher2.sdk.modelB\fLeaseBizInfob\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        internal_static_MogoLeaseBizInfoReq_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_MogoLeaseBizInfoReq_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_MogoLeaseBizInfoReq_descriptor,
                new String[]{"CityId", "AdCode", "OrgInfo", "Timestamp", "SensorInfo", "TireInfo", "Lat", "Lon", "Version",});
        internal_static_OrgInfo_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_OrgInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_OrgInfo_descriptor,
                new String[]{"OrgId",});
        internal_static_SensorInfo_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_SensorInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_SensorInfo_descriptor,
                new String[]{"Temperature", "Humidity",});
        internal_static_TireInfo_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_TireInfo_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_TireInfo_descriptor,
                new String[]{"Position", "Pressure", "Temperature", "StatusCode",});
    }

    private LeaseBizInfo() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public interface OrgInfoOrBuilder extends MessageOrBuilder {
        int getOrgId();
    }

    public interface MogoLeaseBizInfoReqOrBuilder extends MessageOrBuilder {
        String getCityId();

        ByteString getCityIdBytes();

        String getAdCode();

        ByteString getAdCodeBytes();

        /**
         * <code>.OrgInfo orgInfo = 3;</code>
         */
        boolean hasOrgInfo();

        /**
         * <code>.OrgInfo orgInfo = 3;</code>
         */
        OrgInfo getOrgInfo();

        /**
         * <code>.OrgInfo orgInfo = 3;</code>
         */
        OrgInfoOrBuilder getOrgInfoOrBuilder();

        /**
         * <code>int64 timestamp = 4;</code>
         */
        long getTimestamp();

        /**
         * <code>.SensorInfo sensorInfo = 5;</code>
         */
        boolean hasSensorInfo();

        /**
         * <code>.SensorInfo sensorInfo = 5;</code>
         */
        SensorInfo getSensorInfo();

        /**
         * <code>.SensorInfo sensorInfo = 5;</code>
         */
        SensorInfoOrBuilder getSensorInfoOrBuilder();

        /**
         * <code>repeated .TireInfo tireInfo = 6;</code>
         */
        List<TireInfo> getTireInfoList();

        /**
         * <code>repeated .TireInfo tireInfo = 6;</code>
         */
        TireInfo getTireInfo(int index);

        /**
         * <code>repeated .TireInfo tireInfo = 6;</code>
         */
        int getTireInfoCount();

        /**
         * <code>repeated .TireInfo tireInfo = 6;</code>
         */
        List<? extends TireInfoOrBuilder> getTireInfoOrBuilderList();

        /**
         * <code>repeated .TireInfo tireInfo = 6;</code>
         */
        TireInfoOrBuilder getTireInfoOrBuilder(
                int index);

        /**
         * <code>double lat = 7;</code>
         */
        double getLat();

        /**
         * <code>double lon = 8;</code>
         */
        double getLon();

        /**
         * <code>int32 version = 9;</code>
         */
        int getVersion();
    }

    public interface SensorInfoOrBuilder extends MessageOrBuilder {
        String getTemperature();

        ByteString getTemperatureBytes();

        String getHumidity();

        ByteString getHumidityBytes();
    }

    public interface TireInfoOrBuilder extends MessageOrBuilder {
        String getPosition();

        ByteString getPositionBytes();

        String getPressure();

        ByteString getPressureBytes();

        String getTemperature();

        ByteString getTemperatureBytes();

        String getStatusCode();

        ByteString getStatusCodeBytes();
    }

    public static final class OrgInfo extends
            GeneratedMessageV3 implements OrgInfoOrBuilder {
        public static final int ORGID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final OrgInfo DEFAULT_INSTANCE = new OrgInfo();
        private static final Parser<OrgInfo>
                PARSER = new AbstractParser<OrgInfo>() {
            public OrgInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new OrgInfo(input, extensionRegistry);
            }
        };
        private int orgId_;
        private byte memoizedIsInitialized = -1;

        private OrgInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private OrgInfo() {
            orgId_ = 0;
        }

        private OrgInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {

                            orgId_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LeaseBizInfo.internal_static_OrgInfo_descriptor;
        }

        public static OrgInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<OrgInfo> parser() {
            return PARSER;
        }

        public static OrgInfo parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OrgInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OrgInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static OrgInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static OrgInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static OrgInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static OrgInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static OrgInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static OrgInfo parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static OrgInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                OrgInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LeaseBizInfo.internal_static_OrgInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            OrgInfo.class, Builder.class);
        }

        public int getOrgId() {
            return orgId_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (orgId_ != 0) {
                output.writeInt32(1, orgId_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (orgId_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(1, orgId_);
            }
            memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof OrgInfo)) {
                return super.equals(obj);
            }
            OrgInfo other = (OrgInfo) obj;

            boolean result = true;
            result = result && (getOrgId() == other.getOrgId());
            return result;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + ORGID_FIELD_NUMBER;
            hash = (53 * hash) + getOrgId();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public OrgInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<OrgInfo> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<
                        Builder> implements OrgInfoOrBuilder {
            private int orgId_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return LeaseBizInfo.internal_static_OrgInfo_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LeaseBizInfo.internal_static_OrgInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                OrgInfo.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                orgId_ = 0;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return LeaseBizInfo.internal_static_OrgInfo_descriptor;
            }

            public OrgInfo getDefaultInstanceForType() {
                return OrgInfo.getDefaultInstance();
            }

            public OrgInfo build() {
                OrgInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public OrgInfo buildPartial() {
                OrgInfo result = new OrgInfo(this);
                result.orgId_ = orgId_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof OrgInfo) {
                    return mergeFrom((OrgInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(OrgInfo other) {
                if (other == OrgInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.getOrgId() != 0) {
                    setOrgId(other.getOrgId());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                OrgInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (OrgInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getOrgId() {
                return orgId_;
            }

            public Builder setOrgId(int value) {

                orgId_ = value;
                onChanged();
                return this;
            }

            public Builder clearOrgId() {

                orgId_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }

    public static final class MogoLeaseBizInfoReq extends
            GeneratedMessageV3 implements MogoLeaseBizInfoReqOrBuilder {
        public static final int CITYID_FIELD_NUMBER = 1;
        public static final int ADCODE_FIELD_NUMBER = 2;
        public static final int ORGINFO_FIELD_NUMBER = 3;
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        public static final int SENSORINFO_FIELD_NUMBER = 5;
        public static final int TIREINFO_FIELD_NUMBER = 6;
        public static final int LAT_FIELD_NUMBER = 7;
        public static final int LON_FIELD_NUMBER = 8;
        public static final int VERSION_FIELD_NUMBER = 9;
        private static final long serialVersionUID = 0L;
        private static final MogoLeaseBizInfoReq DEFAULT_INSTANCE = new MogoLeaseBizInfoReq();
        private static final Parser<MogoLeaseBizInfoReq>
                PARSER = new AbstractParser<MogoLeaseBizInfoReq>() {
            public MogoLeaseBizInfoReq parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new MogoLeaseBizInfoReq(input, extensionRegistry);
            }
        };
        private int bitField0_;
        private volatile Object cityId_;
        private volatile Object adCode_;
        private OrgInfo orgInfo_;
        private long timestamp_;
        private SensorInfo sensorInfo_;
        private List<TireInfo> tireInfo_;
        private double lat_;
        private double lon_;
        private int version_;
        private byte memoizedIsInitialized = -1;

        private MogoLeaseBizInfoReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private MogoLeaseBizInfoReq() {
            cityId_ = "";
            adCode_ = "";
            timestamp_ = 0L;
            tireInfo_ = Collections.emptyList();
            lat_ = 0D;
            lon_ = 0D;
            version_ = 0;
        }

        private MogoLeaseBizInfoReq(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            cityId_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            adCode_ = s;
                            break;
                        }
                        case 26: {
                            OrgInfo.Builder subBuilder = null;
                            if (orgInfo_ != null) {
                                subBuilder = orgInfo_.toBuilder();
                            }
                            orgInfo_ = input.readMessage(OrgInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(orgInfo_);
                                orgInfo_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        case 32: {

                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            SensorInfo.Builder subBuilder = null;
                            if (sensorInfo_ != null) {
                                subBuilder = sensorInfo_.toBuilder();
                            }
                            sensorInfo_ = input.readMessage(SensorInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(sensorInfo_);
                                sensorInfo_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        case 50: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                tireInfo_ = new ArrayList<TireInfo>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            tireInfo_.add(
                                    input.readMessage(TireInfo.parser(), extensionRegistry));
                            break;
                        }
                        case 57: {

                            lat_ = input.readDouble();
                            break;
                        }
                        case 65: {

                            lon_ = input.readDouble();
                            break;
                        }
                        case 72: {

                            version_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    tireInfo_ = Collections.unmodifiableList(tireInfo_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LeaseBizInfo.internal_static_MogoLeaseBizInfoReq_descriptor;
        }

        public static MogoLeaseBizInfoReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MogoLeaseBizInfoReq> parser() {
            return PARSER;
        }

        public static MogoLeaseBizInfoReq parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MogoLeaseBizInfoReq parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MogoLeaseBizInfoReq parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MogoLeaseBizInfoReq parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MogoLeaseBizInfoReq parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static MogoLeaseBizInfoReq parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static MogoLeaseBizInfoReq parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static MogoLeaseBizInfoReq parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static MogoLeaseBizInfoReq parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static MogoLeaseBizInfoReq parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                MogoLeaseBizInfoReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LeaseBizInfo.internal_static_MogoLeaseBizInfoReq_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MogoLeaseBizInfoReq.class, Builder.class);
        }

        public String getCityId() {
            Object ref = cityId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cityId_ = s;
                return s;
            }
        }

        public ByteString
        getCityIdBytes() {
            Object ref = cityId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cityId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getAdCode() {
            Object ref = adCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                adCode_ = s;
                return s;
            }
        }

        public ByteString
        getAdCodeBytes() {
            Object ref = adCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                adCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasOrgInfo() {
            return orgInfo_ != null;
        }

        public OrgInfo getOrgInfo() {
            return orgInfo_ == null ? OrgInfo.getDefaultInstance() : orgInfo_;
        }

        public OrgInfoOrBuilder getOrgInfoOrBuilder() {
            return getOrgInfo();
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public boolean hasSensorInfo() {
            return sensorInfo_ != null;
        }

        public SensorInfo getSensorInfo() {
            return sensorInfo_ == null ? SensorInfo.getDefaultInstance() : sensorInfo_;
        }

        public SensorInfoOrBuilder getSensorInfoOrBuilder() {
            return getSensorInfo();
        }

        public List<TireInfo> getTireInfoList() {
            return tireInfo_;
        }

        public List<? extends TireInfoOrBuilder>
        getTireInfoOrBuilderList() {
            return tireInfo_;
        }

        public int getTireInfoCount() {
            return tireInfo_.size();
        }

        public TireInfo getTireInfo(int index) {
            return tireInfo_.get(index);
        }

        public TireInfoOrBuilder getTireInfoOrBuilder(
                int index) {
            return tireInfo_.get(index);
        }

        public double getLat() {
            return lat_;
        }

        public double getLon() {
            return lon_;
        }

        public int getVersion() {
            return version_;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getCityIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, cityId_);
            }
            if (!getAdCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, adCode_);
            }
            if (orgInfo_ != null) {
                output.writeMessage(3, getOrgInfo());
            }
            if (timestamp_ != 0L) {
                output.writeInt64(4, timestamp_);
            }
            if (sensorInfo_ != null) {
                output.writeMessage(5, getSensorInfo());
            }
            for (int i = 0; i < tireInfo_.size(); i++) {
                output.writeMessage(6, tireInfo_.get(i));
            }
            if (lat_ != 0D) {
                output.writeDouble(7, lat_);
            }
            if (lon_ != 0D) {
                output.writeDouble(8, lon_);
            }
            if (version_ != 0) {
                output.writeInt32(9, version_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getCityIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, cityId_);
            }
            if (!getAdCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, adCode_);
            }
            if (orgInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(3, getOrgInfo());
            }
            if (timestamp_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, timestamp_);
            }
            if (sensorInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(5, getSensorInfo());
            }
            for (int i = 0; i < tireInfo_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, tireInfo_.get(i));
            }
            if (lat_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(7, lat_);
            }
            if (lon_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(8, lon_);
            }
            if (version_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(9, version_);
            }
            memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MogoLeaseBizInfoReq)) {
                return super.equals(obj);
            }
            MogoLeaseBizInfoReq other = (MogoLeaseBizInfoReq) obj;

            boolean result = true;
            result = result && getCityId()
                    .equals(other.getCityId());
            result = result && getAdCode()
                    .equals(other.getAdCode());
            result = result && (hasOrgInfo() == other.hasOrgInfo());
            if (hasOrgInfo()) {
                result = result && getOrgInfo()
                        .equals(other.getOrgInfo());
            }
            result = result && (getTimestamp()
                    == other.getTimestamp());
            result = result && (hasSensorInfo() == other.hasSensorInfo());
            if (hasSensorInfo()) {
                result = result && getSensorInfo()
                        .equals(other.getSensorInfo());
            }
            result = result && getTireInfoList()
                    .equals(other.getTireInfoList());
            result = result && (Double.doubleToLongBits(getLat()) == Double.doubleToLongBits(other.getLat()));
            result = result && (Double.doubleToLongBits(getLon()) == Double.doubleToLongBits(other.getLon()));
            result = result && (getVersion() == other.getVersion());
            return result;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + CITYID_FIELD_NUMBER;
            hash = (53 * hash) + getCityId().hashCode();
            hash = (37 * hash) + ADCODE_FIELD_NUMBER;
            hash = (53 * hash) + getAdCode().hashCode();
            if (hasOrgInfo()) {
                hash = (37 * hash) + ORGINFO_FIELD_NUMBER;
                hash = (53 * hash) + getOrgInfo().hashCode();
            }
            hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTimestamp());
            if (hasSensorInfo()) {
                hash = (37 * hash) + SENSORINFO_FIELD_NUMBER;
                hash = (53 * hash) + getSensorInfo().hashCode();
            }
            if (getTireInfoCount() > 0) {
                hash = (37 * hash) + TIREINFO_FIELD_NUMBER;
                hash = (53 * hash) + getTireInfoList().hashCode();
            }
            hash = (37 * hash) + LAT_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLat()));
            hash = (37 * hash) + LON_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLon()));
            hash = (37 * hash) + VERSION_FIELD_NUMBER;
            hash = (53 * hash) + getVersion();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public MogoLeaseBizInfoReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<MogoLeaseBizInfoReq> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<
                        Builder> implements MogoLeaseBizInfoReqOrBuilder {
            private int bitField0_;
            private Object cityId_ = "";
            private Object adCode_ = "";
            private OrgInfo orgInfo_ = null;
            private SingleFieldBuilderV3<
                    OrgInfo, OrgInfo.Builder, OrgInfoOrBuilder> orgInfoBuilder_;
            private long timestamp_;
            private SensorInfo sensorInfo_ = null;
            private SingleFieldBuilderV3<
                    SensorInfo, SensorInfo.Builder, SensorInfoOrBuilder> sensorInfoBuilder_;
            private List<TireInfo> tireInfo_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    TireInfo, TireInfo.Builder, TireInfoOrBuilder> tireInfoBuilder_;
            private double lat_;
            private double lon_;
            private int version_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return LeaseBizInfo.internal_static_MogoLeaseBizInfoReq_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LeaseBizInfo.internal_static_MogoLeaseBizInfoReq_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MogoLeaseBizInfoReq.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getTireInfoFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                cityId_ = "";

                adCode_ = "";

                if (orgInfoBuilder_ == null) {
                    orgInfo_ = null;
                } else {
                    orgInfo_ = null;
                    orgInfoBuilder_ = null;
                }
                timestamp_ = 0L;

                if (sensorInfoBuilder_ == null) {
                    sensorInfo_ = null;
                } else {
                    sensorInfo_ = null;
                    sensorInfoBuilder_ = null;
                }
                if (tireInfoBuilder_ == null) {
                    tireInfo_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    tireInfoBuilder_.clear();
                }
                lat_ = 0D;

                lon_ = 0D;

                version_ = 0;

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return LeaseBizInfo.internal_static_MogoLeaseBizInfoReq_descriptor;
            }

            public MogoLeaseBizInfoReq getDefaultInstanceForType() {
                return MogoLeaseBizInfoReq.getDefaultInstance();
            }

            public MogoLeaseBizInfoReq build() {
                MogoLeaseBizInfoReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public MogoLeaseBizInfoReq buildPartial() {
                MogoLeaseBizInfoReq result = new MogoLeaseBizInfoReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                result.cityId_ = cityId_;
                result.adCode_ = adCode_;
                if (orgInfoBuilder_ == null) {
                    result.orgInfo_ = orgInfo_;
                } else {
                    result.orgInfo_ = orgInfoBuilder_.build();
                }
                result.timestamp_ = timestamp_;
                if (sensorInfoBuilder_ == null) {
                    result.sensorInfo_ = sensorInfo_;
                } else {
                    result.sensorInfo_ = sensorInfoBuilder_.build();
                }
                if (tireInfoBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                        tireInfo_ = Collections.unmodifiableList(tireInfo_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.tireInfo_ = tireInfo_;
                } else {
                    result.tireInfo_ = tireInfoBuilder_.build();
                }
                result.lat_ = lat_;
                result.lon_ = lon_;
                result.version_ = version_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof MogoLeaseBizInfoReq) {
                    return mergeFrom((MogoLeaseBizInfoReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(MogoLeaseBizInfoReq other) {
                if (other == MogoLeaseBizInfoReq.getDefaultInstance()) {
                    return this;
                }
                if (!other.getCityId().isEmpty()) {
                    cityId_ = other.cityId_;
                    onChanged();
                }
                if (!other.getAdCode().isEmpty()) {
                    adCode_ = other.adCode_;
                    onChanged();
                }
                if (other.hasOrgInfo()) {
                    mergeOrgInfo(other.getOrgInfo());
                }
                if (other.getTimestamp() != 0L) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasSensorInfo()) {
                    mergeSensorInfo(other.getSensorInfo());
                }
                if (tireInfoBuilder_ == null) {
                    if (!other.tireInfo_.isEmpty()) {
                        if (tireInfo_.isEmpty()) {
                            tireInfo_ = other.tireInfo_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureTireInfoIsMutable();
                            tireInfo_.addAll(other.tireInfo_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.tireInfo_.isEmpty()) {
                        if (tireInfoBuilder_.isEmpty()) {
                            tireInfoBuilder_.dispose();
                            tireInfoBuilder_ = null;
                            tireInfo_ = other.tireInfo_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            tireInfoBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getTireInfoFieldBuilder() : null;
                        } else {
                            tireInfoBuilder_.addAllMessages(other.tireInfo_);
                        }
                    }
                }
                if (other.getLat() != 0D) {
                    setLat(other.getLat());
                }
                if (other.getLon() != 0D) {
                    setLon(other.getLon());
                }
                if (other.getVersion() != 0) {
                    setVersion(other.getVersion());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                MogoLeaseBizInfoReq parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MogoLeaseBizInfoReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getCityId() {
                Object ref = cityId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    cityId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getCityIdBytes() {
                Object ref = cityId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cityId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setCityId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                cityId_ = value;
                onChanged();
                return this;
            }

            public Builder clearCityId() {

                cityId_ = getDefaultInstance().getCityId();
                onChanged();
                return this;
            }

            public Builder setCityIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                cityId_ = value;
                onChanged();
                return this;
            }

            public String getAdCode() {
                Object ref = adCode_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    adCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getAdCodeBytes() {
                Object ref = adCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    adCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setAdCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                adCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearAdCode() {

                adCode_ = getDefaultInstance().getAdCode();
                onChanged();
                return this;
            }

            public Builder setAdCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                adCode_ = value;
                onChanged();
                return this;
            }

            public boolean hasOrgInfo() {
                return orgInfoBuilder_ != null || orgInfo_ != null;
            }

            public OrgInfo getOrgInfo() {
                if (orgInfoBuilder_ == null) {
                    return orgInfo_ == null ? OrgInfo.getDefaultInstance() : orgInfo_;
                } else {
                    return orgInfoBuilder_.getMessage();
                }
            }

            public Builder setOrgInfo(OrgInfo value) {
                if (orgInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    orgInfo_ = value;
                    onChanged();
                } else {
                    orgInfoBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setOrgInfo(
                    OrgInfo.Builder builderForValue) {
                if (orgInfoBuilder_ == null) {
                    orgInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    orgInfoBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeOrgInfo(OrgInfo value) {
                if (orgInfoBuilder_ == null) {
                    if (orgInfo_ != null) {
                        orgInfo_ =
                                OrgInfo.newBuilder(orgInfo_).mergeFrom(value).buildPartial();
                    } else {
                        orgInfo_ = value;
                    }
                    onChanged();
                } else {
                    orgInfoBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearOrgInfo() {
                if (orgInfoBuilder_ == null) {
                    orgInfo_ = null;
                    onChanged();
                } else {
                    orgInfo_ = null;
                    orgInfoBuilder_ = null;
                }

                return this;
            }

            public OrgInfo.Builder getOrgInfoBuilder() {

                onChanged();
                return getOrgInfoFieldBuilder().getBuilder();
            }

            public OrgInfoOrBuilder getOrgInfoOrBuilder() {
                if (orgInfoBuilder_ != null) {
                    return orgInfoBuilder_.getMessageOrBuilder();
                } else {
                    return orgInfo_ == null ?
                            OrgInfo.getDefaultInstance() : orgInfo_;
                }
            }

            private SingleFieldBuilderV3<
                    OrgInfo, OrgInfo.Builder, OrgInfoOrBuilder>
            getOrgInfoFieldBuilder() {
                if (orgInfoBuilder_ == null) {
                    orgInfoBuilder_ = new SingleFieldBuilderV3<
                            OrgInfo, OrgInfo.Builder, OrgInfoOrBuilder>(
                            getOrgInfo(),
                            getParentForChildren(),
                            isClean());
                    orgInfo_ = null;
                }
                return orgInfoBuilder_;
            }

            public long getTimestamp() {
                return timestamp_;
            }

            public Builder setTimestamp(long value) {

                timestamp_ = value;
                onChanged();
                return this;
            }

            public Builder clearTimestamp() {

                timestamp_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasSensorInfo() {
                return sensorInfoBuilder_ != null || sensorInfo_ != null;
            }

            public SensorInfo getSensorInfo() {
                if (sensorInfoBuilder_ == null) {
                    return sensorInfo_ == null ? SensorInfo.getDefaultInstance() : sensorInfo_;
                } else {
                    return sensorInfoBuilder_.getMessage();
                }
            }

            public Builder setSensorInfo(SensorInfo value) {
                if (sensorInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    sensorInfo_ = value;
                    onChanged();
                } else {
                    sensorInfoBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setSensorInfo(
                    SensorInfo.Builder builderForValue) {
                if (sensorInfoBuilder_ == null) {
                    sensorInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    sensorInfoBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeSensorInfo(SensorInfo value) {
                if (sensorInfoBuilder_ == null) {
                    if (sensorInfo_ != null) {
                        sensorInfo_ =
                                SensorInfo.newBuilder(sensorInfo_).mergeFrom(value).buildPartial();
                    } else {
                        sensorInfo_ = value;
                    }
                    onChanged();
                } else {
                    sensorInfoBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearSensorInfo() {
                if (sensorInfoBuilder_ == null) {
                    sensorInfo_ = null;
                    onChanged();
                } else {
                    sensorInfo_ = null;
                    sensorInfoBuilder_ = null;
                }

                return this;
            }

            public SensorInfo.Builder getSensorInfoBuilder() {

                onChanged();
                return getSensorInfoFieldBuilder().getBuilder();
            }

            public SensorInfoOrBuilder getSensorInfoOrBuilder() {
                if (sensorInfoBuilder_ != null) {
                    return sensorInfoBuilder_.getMessageOrBuilder();
                } else {
                    return sensorInfo_ == null ?
                            SensorInfo.getDefaultInstance() : sensorInfo_;
                }
            }

            private SingleFieldBuilderV3<
                    SensorInfo, SensorInfo.Builder, SensorInfoOrBuilder>
            getSensorInfoFieldBuilder() {
                if (sensorInfoBuilder_ == null) {
                    sensorInfoBuilder_ = new SingleFieldBuilderV3<
                            SensorInfo, SensorInfo.Builder, SensorInfoOrBuilder>(
                            getSensorInfo(),
                            getParentForChildren(),
                            isClean());
                    sensorInfo_ = null;
                }
                return sensorInfoBuilder_;
            }

            private void ensureTireInfoIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    tireInfo_ = new ArrayList<TireInfo>(tireInfo_);
                    bitField0_ |= 0x00000020;
                }
            }

            public List<TireInfo> getTireInfoList() {
                if (tireInfoBuilder_ == null) {
                    return Collections.unmodifiableList(tireInfo_);
                } else {
                    return tireInfoBuilder_.getMessageList();
                }
            }

            public int getTireInfoCount() {
                if (tireInfoBuilder_ == null) {
                    return tireInfo_.size();
                } else {
                    return tireInfoBuilder_.getCount();
                }
            }

            public TireInfo getTireInfo(int index) {
                if (tireInfoBuilder_ == null) {
                    return tireInfo_.get(index);
                } else {
                    return tireInfoBuilder_.getMessage(index);
                }
            }

            public Builder setTireInfo(
                    int index, TireInfo value) {
                if (tireInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTireInfoIsMutable();
                    tireInfo_.set(index, value);
                    onChanged();
                } else {
                    tireInfoBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setTireInfo(
                    int index, TireInfo.Builder builderForValue) {
                if (tireInfoBuilder_ == null) {
                    ensureTireInfoIsMutable();
                    tireInfo_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    tireInfoBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addTireInfo(TireInfo value) {
                if (tireInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTireInfoIsMutable();
                    tireInfo_.add(value);
                    onChanged();
                } else {
                    tireInfoBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addTireInfo(
                    int index, TireInfo value) {
                if (tireInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTireInfoIsMutable();
                    tireInfo_.add(index, value);
                    onChanged();
                } else {
                    tireInfoBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addTireInfo(
                    TireInfo.Builder builderForValue) {
                if (tireInfoBuilder_ == null) {
                    ensureTireInfoIsMutable();
                    tireInfo_.add(builderForValue.build());
                    onChanged();
                } else {
                    tireInfoBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addTireInfo(
                    int index, TireInfo.Builder builderForValue) {
                if (tireInfoBuilder_ == null) {
                    ensureTireInfoIsMutable();
                    tireInfo_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    tireInfoBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllTireInfo(
                    Iterable<? extends TireInfo> values) {
                if (tireInfoBuilder_ == null) {
                    ensureTireInfoIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, tireInfo_);
                    onChanged();
                } else {
                    tireInfoBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearTireInfo() {
                if (tireInfoBuilder_ == null) {
                    tireInfo_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                    onChanged();
                } else {
                    tireInfoBuilder_.clear();
                }
                return this;
            }

            public Builder removeTireInfo(int index) {
                if (tireInfoBuilder_ == null) {
                    ensureTireInfoIsMutable();
                    tireInfo_.remove(index);
                    onChanged();
                } else {
                    tireInfoBuilder_.remove(index);
                }
                return this;
            }

            public TireInfo.Builder getTireInfoBuilder(
                    int index) {
                return getTireInfoFieldBuilder().getBuilder(index);
            }

            public TireInfoOrBuilder getTireInfoOrBuilder(
                    int index) {
                if (tireInfoBuilder_ == null) {
                    return tireInfo_.get(index);
                } else {
                    return tireInfoBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends TireInfoOrBuilder>
            getTireInfoOrBuilderList() {
                if (tireInfoBuilder_ != null) {
                    return tireInfoBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(tireInfo_);
                }
            }

            public TireInfo.Builder addTireInfoBuilder() {
                return getTireInfoFieldBuilder().addBuilder(
                        TireInfo.getDefaultInstance());
            }

            public TireInfo.Builder addTireInfoBuilder(
                    int index) {
                return getTireInfoFieldBuilder().addBuilder(
                        index, TireInfo.getDefaultInstance());
            }

            public List<TireInfo.Builder>
            getTireInfoBuilderList() {
                return getTireInfoFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    TireInfo, TireInfo.Builder, TireInfoOrBuilder>
            getTireInfoFieldBuilder() {
                if (tireInfoBuilder_ == null) {
                    tireInfoBuilder_ = new RepeatedFieldBuilderV3<
                            TireInfo, TireInfo.Builder, TireInfoOrBuilder>(
                            tireInfo_,
                            ((bitField0_ & 0x00000020) == 0x00000020),
                            getParentForChildren(),
                            isClean());
                    tireInfo_ = null;
                }
                return tireInfoBuilder_;
            }

            public double getLat() {
                return lat_;
            }

            public Builder setLat(double value) {

                lat_ = value;
                onChanged();
                return this;
            }

            public Builder clearLat() {

                lat_ = 0D;
                onChanged();
                return this;
            }

            public double getLon() {
                return lon_;
            }

            public Builder setLon(double value) {

                lon_ = value;
                onChanged();
                return this;
            }

            public Builder clearLon() {

                lon_ = 0D;
                onChanged();
                return this;
            }

            public int getVersion() {
                return version_;
            }

            public Builder setVersion(int value) {

                version_ = value;
                onChanged();
                return this;
            }

            public Builder clearVersion() {

                version_ = 0;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }

    public static final class SensorInfo extends
            GeneratedMessageV3 implements SensorInfoOrBuilder {
        public static final int TEMPERATURE_FIELD_NUMBER = 1;
        public static final int HUMIDITY_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final SensorInfo DEFAULT_INSTANCE = new SensorInfo();
        private static final Parser<SensorInfo>
                PARSER = new AbstractParser<SensorInfo>() {
            public SensorInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new SensorInfo(input, extensionRegistry);
            }
        };
        private volatile Object temperature_;
        private volatile Object humidity_;
        private byte memoizedIsInitialized = -1;

        private SensorInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private SensorInfo() {
            temperature_ = "";
            humidity_ = "";
        }

        private SensorInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            temperature_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            humidity_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LeaseBizInfo.internal_static_SensorInfo_descriptor;
        }

        public static SensorInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SensorInfo> parser() {
            return PARSER;
        }

        public static SensorInfo parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SensorInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SensorInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SensorInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SensorInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SensorInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static SensorInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static SensorInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static SensorInfo parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static SensorInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(
                SensorInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LeaseBizInfo.internal_static_SensorInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SensorInfo.class, Builder.class);
        }

        public String getTemperature() {
            Object ref = temperature_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                temperature_ = s;
                return s;
            }
        }

        public ByteString
        getTemperatureBytes() {
            Object ref = temperature_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                temperature_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getHumidity() {
            Object ref = humidity_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                humidity_ = s;
                return s;
            }
        }

        public ByteString
        getHumidityBytes() {
            Object ref = humidity_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                humidity_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getTemperatureBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, temperature_);
            }
            if (!getHumidityBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, humidity_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getTemperatureBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, temperature_);
            }
            if (!getHumidityBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, humidity_);
            }
            memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SensorInfo)) {
                return super.equals(obj);
            }
            SensorInfo other = (SensorInfo) obj;

            boolean result = true;
            result = result && getTemperature()
                    .equals(other.getTemperature());
            result = result && getHumidity()
                    .equals(other.getHumidity());
            return result;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + TEMPERATURE_FIELD_NUMBER;
            hash = (53 * hash) + getTemperature().hashCode();
            hash = (37 * hash) + HUMIDITY_FIELD_NUMBER;
            hash = (53 * hash) + getHumidity().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public SensorInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<SensorInfo> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<
                        Builder> implements SensorInfoOrBuilder {
            private Object temperature_ = "";
            private Object humidity_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return LeaseBizInfo.internal_static_SensorInfo_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LeaseBizInfo.internal_static_SensorInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                SensorInfo.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                temperature_ = "";

                humidity_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return LeaseBizInfo.internal_static_SensorInfo_descriptor;
            }

            public SensorInfo getDefaultInstanceForType() {
                return SensorInfo.getDefaultInstance();
            }

            public SensorInfo build() {
                SensorInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public SensorInfo buildPartial() {
                SensorInfo result = new SensorInfo(this);
                result.temperature_ = temperature_;
                result.humidity_ = humidity_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof SensorInfo) {
                    return mergeFrom((SensorInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(SensorInfo other) {
                if (other == SensorInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getTemperature().isEmpty()) {
                    temperature_ = other.temperature_;
                    onChanged();
                }
                if (!other.getHumidity().isEmpty()) {
                    humidity_ = other.humidity_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SensorInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SensorInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getTemperature() {
                Object ref = temperature_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    temperature_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getTemperatureBytes() {
                Object ref = temperature_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    temperature_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setTemperature(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                temperature_ = value;
                onChanged();
                return this;
            }

            public Builder clearTemperature() {

                temperature_ = getDefaultInstance().getTemperature();
                onChanged();
                return this;
            }

            public Builder setTemperatureBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                temperature_ = value;
                onChanged();
                return this;
            }

            public String getHumidity() {
                Object ref = humidity_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    humidity_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getHumidityBytes() {
                Object ref = humidity_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    humidity_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setHumidity(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                humidity_ = value;
                onChanged();
                return this;
            }

            public Builder clearHumidity() {

                humidity_ = getDefaultInstance().getHumidity();
                onChanged();
                return this;
            }

            public Builder setHumidityBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                humidity_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }

    public static final class TireInfo extends
            GeneratedMessageV3 implements TireInfoOrBuilder {
        public static final int POSITION_FIELD_NUMBER = 1;
        public static final int PRESSURE_FIELD_NUMBER = 2;
        public static final int TEMPERATURE_FIELD_NUMBER = 3;
        public static final int STATUSCODE_FIELD_NUMBER = 4;
        private static final long serialVersionUID = 0L;
        private static final TireInfo DEFAULT_INSTANCE = new TireInfo();
        private static final Parser<TireInfo>
                PARSER = new AbstractParser<TireInfo>() {
            public TireInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new TireInfo(input, extensionRegistry);
            }
        };
        private volatile Object position_;
        private volatile Object pressure_;
        private volatile Object temperature_;
        private volatile Object statusCode_;
        private byte memoizedIsInitialized = -1;

        private TireInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private TireInfo() {
            position_ = "";
            pressure_ = "";
            temperature_ = "";
            statusCode_ = "";
        }

        private TireInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            position_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            pressure_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            temperature_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            statusCode_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return LeaseBizInfo.internal_static_TireInfo_descriptor;
        }

        public static TireInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TireInfo> parser() {
            return PARSER;
        }

        public static TireInfo parseFrom(
                ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TireInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TireInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TireInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static TireInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TireInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static TireInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static TireInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static TireInfo parseFrom(
                CodedInputStream input) throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static TireInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(TireInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LeaseBizInfo.internal_static_TireInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            TireInfo.class, Builder.class);
        }

        public String getPosition() {
            Object ref = position_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                position_ = s;
                return s;
            }
        }

        public ByteString
        getPositionBytes() {
            Object ref = position_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                position_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getPressure() {
            Object ref = pressure_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                pressure_ = s;
                return s;
            }
        }

        public ByteString
        getPressureBytes() {
            Object ref = pressure_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                pressure_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getTemperature() {
            Object ref = temperature_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                temperature_ = s;
                return s;
            }
        }

        public ByteString
        getTemperatureBytes() {
            Object ref = temperature_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                temperature_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getStatusCode() {
            Object ref = statusCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                statusCode_ = s;
                return s;
            }
        }

        public ByteString
        getStatusCodeBytes() {
            Object ref = statusCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                statusCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getPositionBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, position_);
            }
            if (!getPressureBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, pressure_);
            }
            if (!getTemperatureBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, temperature_);
            }
            if (!getStatusCodeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, statusCode_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getPositionBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, position_);
            }
            if (!getPressureBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, pressure_);
            }
            if (!getTemperatureBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, temperature_);
            }
            if (!getStatusCodeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, statusCode_);
            }
            memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TireInfo)) {
                return super.equals(obj);
            }
            TireInfo other = (TireInfo) obj;

            boolean result = true;
            result = result && getPosition()
                    .equals(other.getPosition());
            result = result && getPressure()
                    .equals(other.getPressure());
            result = result && getTemperature()
                    .equals(other.getTemperature());
            result = result && getStatusCode()
                    .equals(other.getStatusCode());
            return result;
        }

        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + POSITION_FIELD_NUMBER;
            hash = (53 * hash) + getPosition().hashCode();
            hash = (37 * hash) + PRESSURE_FIELD_NUMBER;
            hash = (53 * hash) + getPressure().hashCode();
            hash = (37 * hash) + TEMPERATURE_FIELD_NUMBER;
            hash = (53 * hash) + getTemperature().hashCode();
            hash = (37 * hash) + STATUSCODE_FIELD_NUMBER;
            hash = (53 * hash) + getStatusCode().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        public TireInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<TireInfo> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends
                GeneratedMessageV3.Builder<
                        Builder> implements TireInfoOrBuilder {
            private Object position_ = "";
            private Object pressure_ = "";
            private Object temperature_ = "";
            private Object statusCode_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return LeaseBizInfo.internal_static_TireInfo_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return LeaseBizInfo.internal_static_TireInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                TireInfo.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                position_ = "";

                pressure_ = "";

                temperature_ = "";

                statusCode_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return LeaseBizInfo.internal_static_TireInfo_descriptor;
            }

            public TireInfo getDefaultInstanceForType() {
                return TireInfo.getDefaultInstance();
            }

            public TireInfo build() {
                TireInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public TireInfo buildPartial() {
                TireInfo result = new TireInfo(this);
                result.position_ = position_;
                result.pressure_ = pressure_;
                result.temperature_ = temperature_;
                result.statusCode_ = statusCode_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof TireInfo) {
                    return mergeFrom((TireInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(TireInfo other) {
                if (other == TireInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getPosition().isEmpty()) {
                    position_ = other.position_;
                    onChanged();
                }
                if (!other.getPressure().isEmpty()) {
                    pressure_ = other.pressure_;
                    onChanged();
                }
                if (!other.getTemperature().isEmpty()) {
                    temperature_ = other.temperature_;
                    onChanged();
                }
                if (!other.getStatusCode().isEmpty()) {
                    statusCode_ = other.statusCode_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                TireInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TireInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getPosition() {
                Object ref = position_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    position_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPositionBytes() {
                Object ref = position_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    position_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPosition(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                position_ = value;
                onChanged();
                return this;
            }

            public Builder clearPosition() {

                position_ = getDefaultInstance().getPosition();
                onChanged();
                return this;
            }

            public Builder setPositionBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                position_ = value;
                onChanged();
                return this;
            }

            public String getPressure() {
                Object ref = pressure_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    pressure_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getPressureBytes() {
                Object ref = pressure_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    pressure_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setPressure(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                pressure_ = value;
                onChanged();
                return this;
            }

            public Builder clearPressure() {

                pressure_ = getDefaultInstance().getPressure();
                onChanged();
                return this;
            }

            public Builder setPressureBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                pressure_ = value;
                onChanged();
                return this;
            }

            public String getTemperature() {
                Object ref = temperature_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    temperature_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getTemperatureBytes() {
                Object ref = temperature_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    temperature_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setTemperature(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                temperature_ = value;
                onChanged();
                return this;
            }

            public Builder clearTemperature() {

                temperature_ = getDefaultInstance().getTemperature();
                onChanged();
                return this;
            }

            public Builder setTemperatureBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                temperature_ = value;
                onChanged();
                return this;
            }

            public String getStatusCode() {
                Object ref = statusCode_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    statusCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getStatusCodeBytes() {
                Object ref = statusCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    statusCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setStatusCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                statusCode_ = value;
                onChanged();
                return this;
            }

            public Builder clearStatusCode() {

                statusCode_ = getDefaultInstance().getStatusCode();
                onChanged();
                return this;
            }

            public Builder setStatusCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                statusCode_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }
}
