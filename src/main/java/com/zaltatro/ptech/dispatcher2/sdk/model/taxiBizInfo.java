/*
 * Defines four protobuf message types, each an immutable value class paired with a mutable
 * Builder: MogoTaxiBizInfoReq, whose fields are two strings, a nested SensorInfo, a repeated
 * TireInfo list, status ints, lat/lon doubles, a timestamp, a nested OrgInfo and a version, plus
 * the three nested types themselves. Reading goes through each type's static PARSER, which calls a
 * private stream constructor that loops over wire tags. Writing goes through writeTo and the
 * memoized getSerializedSize, and Builder.buildPartial copies builder fields into a fresh
 * instance. The outer class's static block builds the file descriptor from serialized data and
 * fills the per-type descriptor and accessor-table fields. Every getDescriptor and reflective
 * accessor reads those fields, so that block must finish before reflection is used. Unrecognised
 * tags are skipped during parsing and are not kept.
 */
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

/**
 * Non-instantiable holder: the private constructor blocks instances, so the class only carries the
 * nested message types and the static descriptor state they share.
 */
public final class taxiBizInfo {
  /**
   * Assigned exactly once by the assigner callback inside the static block below; it stays null
   * until that block has run.
   */
  private static Descriptors.FileDescriptor descriptor;
  private taxiBizInfo() {}

  /**
   * The body is empty, so calling this leaves the registry unchanged; it exists so callers can use
   * the same registration call for every message file.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast picks the Lite overload; without it, overload resolution would choose this same
    // ExtensionRegistry method again and recurse until the stack overflowed.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view implemented by both TireInfo and TireInfo.Builder, so code that only reads the
   * four strings can accept either without forcing a build.
   */
  public interface TireInfoOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string position = 1;</code>
     */
    String getPosition();
    /**
     * <code>string position = 1;</code>
     */
    ByteString
    getPositionBytes();

    /**
     * <code>string pressure = 2;</code>
     */
    String getPressure();
    /**
     * <code>string pressure = 2;</code>
     */
    ByteString
    getPressureBytes();

    /**
     * <code>string temperature = 3;</code>
     */
    String getTemperature();
    /**
     * <code>string temperature = 3;</code>
     */
    ByteString
    getTemperatureBytes();

    /**
     * <code>string statusCode = 4;</code>
     */
    String getStatusCode();
    /**
     * <code>string statusCode = 4;</code>
     */
    ByteString
    getStatusCodeBytes();
  }
  /**
   * Protobuf type {@code TireInfo}
   */
  public  static final class TireInfo extends
      GeneratedMessageV3 implements
      TireInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use TireInfo.newBuilder() to construct.
    private TireInfo(GeneratedMessageV3.Builder<?> builder) {
      // Only base-class state is set up here; Builder.buildPartial copies the four string fields
      // into the new instance after this constructor returns.
      super(builder);
    }
    /**
     * Sets every string to the proto3 default "", which DEFAULT_INSTANCE keeps and which the
     * stream constructor starts from before reading any tag.
     */
    private TireInfo() {
      position_ = "";
      pressure_ = "";
      temperature_ = "";
      statusCode_ = "";
    }

    /**
     * Returns the shared empty set rather than a per-instance one, so any unrecognised tags
     * skipped by the stream constructor cannot be read back or written out again.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    private TireInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-argument constructor first so any field missing from the input keeps its ""
      // default instead of staying null.
      this();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input or at the end of a length-limited
          // sub-message, and the case 0 branch treats that as the end of this message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // skipField consumes the whole unrecognised field, whatever its wire type; it
              // returns false on an end-group tag, which also stops the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // A tag is the field number shifted left three bits OR the wire type: 10 = (1 << 3) |
            // 2 for a length-delimited field 1, and 18, 26 and 34 are fields 2, 3 and 4 the same
            // way.
            case 10: {
              // Invalid UTF-8 bytes raise InvalidProtocolBufferException here instead of being
              // replaced, so the cached String always round-trips back to the same bytes.
              String s = input.readStringRequireUtf8();

              // If the same field number appears twice in the input, the later value overwrites
              // the earlier one, so the last occurrence wins.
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
        // Attaches the partly filled instance so that Builder.mergeFrom(CodedInputStream, ...) can
        // still merge the fields that were read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps a plain I/O failure so this constructor only throws
        // InvalidProtocolBufferException, which still carries the partial message for recovery.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so even a partial message handed out through the
        // exception is finished in the same way.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Reads the descriptor that the outer static block took from index 3 of the file's message
      // types.
      return taxiBizInfo.internal_static_TireInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The table was built from the property names "Position", "Pressure", "Temperature" and
      // "StatusCode"; it binds them reflectively to the get/set methods here and in Builder, so
      // renaming those methods breaks reflective access.
      return taxiBizInfo.internal_static_TireInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TireInfo.class, Builder.class);
    }

    public static final int POSITION_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString for the same text; volatile so that a conversion
     * cached by one thread's getter is visible to others reading the field.
     */
    private volatile Object position_;
    /**
     * <code>string position = 1;</code>
     */
    public String getPosition() {
      // Reads the field once into a local so the instanceof check and the cast act on the same
      // object even if another thread swaps in the other form meanwhile.
      Object ref = position_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        // The bytes were UTF-8 checked when parsed or set, so decoding is lossless; the decoded
        // String replaces the bytes so later calls skip decoding.
        String s = bs.toStringUtf8();
        position_ = s;
        return s;
      }
    }
    /**
     * <code>string position = 1;</code>
     */
    public ByteString
    getPositionBytes() {
      Object ref = position_;
      if (ref instanceof String) {
        // Encodes once and caches the result; writeTo and getSerializedSize both call this getter,
        // so a message serialized after sizing does not encode the string twice.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        position_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PRESSURE_FIELD_NUMBER = 2;
    private volatile Object pressure_;
    /**
     * <code>string pressure = 2;</code>
     */
    public String getPressure() {
      // Same two-form cache as position_: whichever getter ran last decides whether the field
      // currently holds a String or a ByteString, and both forms mean the same text.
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
    /**
     * <code>string pressure = 2;</code>
     */
    public ByteString
    getPressureBytes() {
      // getPressureBytes is called by writeTo and getSerializedSize only to test emptiness, but
      // the cached encoding it leaves behind is what writeString then serializes.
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

    /**
     * Field 3 in TireInfo; SensorInfo also has a temperature field but numbers it 1, so the two
     * use different wire tags (26 here, 10 there).
     */
    public static final int TEMPERATURE_FIELD_NUMBER = 3;
    private volatile Object temperature_;
    /**
     * <code>string temperature = 3;</code>
     */
    public String getTemperature() {
      // Identical lazy decode to getPosition, applied to temperature_; callers get a String
      // regardless of which form is stored.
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
    /**
     * <code>string temperature = 3;</code>
     */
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

    /**
     * Field number 4 is also the value mixed into hashCode for this field, so it must stay in step
     * with the tag 34 handled in the stream constructor.
     */
    public static final int STATUSCODE_FIELD_NUMBER = 4;
    private volatile Object statusCode_;
    /**
     * <code>string statusCode = 4;</code>
     */
    public String getStatusCode() {
      // Decodes statusCode_ on first String access; after that the String form stays cached until
      // getStatusCodeBytes converts it back.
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
    /**
     * <code>string statusCode = 4;</code>
     */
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

    /**
     * -1 means not yet checked, 0 means false, 1 means true; this type has no required fields, so
     * the first call always stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are left out entirely: a reader that sees no tag for the field keeps its ""
      // default, so "" and absent are the same on the wire.
      if (!getPositionBytes().isEmpty()) {
        // writeString accepts the field in either its String or its ByteString form, so the raw
        // field is passed without forcing a conversion.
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
      // -1 marks the size as not yet computed; the cached value stays valid because a built
      // message's fields do not change.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getPositionBytes().isEmpty()) {
        // Size of one string field is tag bytes plus length varint plus payload: position "FL"
        // gives 1 + 1 + 2 = 4 bytes.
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
      // Cached so that writing a message nested inside MogoTaxiBizInfoReq, which needs the size
      // for its length prefix, does not recompute it.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity shortcut; avoids decoding four strings when a message is compared with itself.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof TireInfo)) {
        // Any object that is not a TireInfo goes to the base class comparison instead of returning
        // false here.
        return super.equals(obj);
      }
      TireInfo other = (TireInfo) obj;

      // Compares decoded Strings, so two messages are equal even if one caches a field as bytes
      // and the other as a String.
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

    @Override
    public int hashCode() {
      // 0 means not yet computed; a hash that really works out to 0 is simply recomputed on each
      // call, still giving the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from a fixed seed and the descriptor hash, then mixes each field number (times 37)
      // before its value (times 53), so equal strings in different fields contribute differently.
      int hash = 779;
      hash = (37 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + POSITION_FIELD_NUMBER;
      hash = (53 * hash) + getPosition().hashCode();
      hash = (37 * hash) + PRESSURE_FIELD_NUMBER;
      hash = (53 * hash) + getPressure().hashCode();
      hash = (37 * hash) + TEMPERATURE_FIELD_NUMBER;
      hash = (53 * hash) + getTemperature().hashCode();
      hash = (37 * hash) + STATUSCODE_FIELD_NUMBER;
      hash = (53 * hash) + getStatusCode().hashCode();
      // The base class's unknownFields is the final term of the mix.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static TireInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Every parseFrom overload ends in PARSER, whose parsePartialFrom is the private stream
      // constructor; the full parse also checks isInitialized, which is always true for this type.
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
      // parseWithIOException unwraps the parser's exception so a failing InputStream surfaces as
      // its original IOException rather than InvalidProtocolBufferException.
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
      // Reads a varint length prefix first and then exactly that many bytes; if the stream is
      // already at its end before the prefix, the result is null rather than an exception.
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
        CodedInputStream input)
        throws IOException {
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

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // DEFAULT_INSTANCE.toBuilder takes the branch that returns an empty Builder, so no merge
      // work is done.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TireInfo prototype) {
      // Starts empty and merges the prototype, so only the prototype's non-empty strings end up in
      // the new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge; any other instance is
      // merged field by field.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent reports edits to that parent through onChanged; this is
      // how a TireInfo edited inside MogoTaxiBizInfoReq.Builder's repeated field builder marks the
      // outer builder dirty.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code TireInfo}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        TireInfoOrBuilder {
      /**
       * Same descriptor as TireInfo.getDescriptor, exposed on the builder so reflective code can
       * start from either class.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return taxiBizInfo.internal_static_TireInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Uses the same shared table as the message, bound with both classes so reflective setters
        // reach this builder's methods.
        return taxiBizInfo.internal_static_TireInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                TireInfo.class, Builder.class);
      }

      // Construct using com.zaltatro.ptech.dispatcher2.sdk.model.taxiBizInfo.TireInfo.newBuilder()
      private Builder() {
        // TireInfo has no message-typed fields, so this call has no builders to create.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // The branch is empty because there is no nested field builder to force into existence for
        // this type.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        // Resets base-class builder state first, then puts all four strings back to "", matching a
        // freshly created builder.
        super.clear();
        position_ = "";

        pressure_ = "";

        temperature_ = "";

        statusCode_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return taxiBizInfo.internal_static_TireInfo_descriptor;
      }

      public TireInfo getDefaultInstanceForType() {
        // Returns the shared static default, the same object TireInfo.getDefaultInstance hands
        // out.
        return TireInfo.getDefaultInstance();
      }

      public TireInfo build() {
        TireInfo result = buildPartial();
        // isInitialized is always true for TireInfo, so build never throws here and behaves like
        // buildPartial.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public TireInfo buildPartial() {
        // Field values are shared by reference; both String and ByteString are immutable, so
        // further edits to this builder cannot change the built message.
        TireInfo result = new TireInfo(this);
        result.position_ = position_;
        result.pressure_ = pressure_;
        result.temperature_ = temperature_;
        result.statusCode_ = statusCode_;
        // onBuilt marks the builder clean, so the next edit notifies the parent builder again.
        onBuilt();
        return result;
      }

      public Builder clone() {
        // Narrows the base class's clone to this Builder type; the following reflective overrides
        // likewise only cast the base result so chained calls keep the Builder type.
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // A TireInfo takes the typed, field-by-field merge; any other Message goes through the
        // base class's reflective merge.
        if (other instanceof TireInfo) {
          return mergeFrom((TireInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TireInfo other) {
        // Merging the default instance is a no-op, so it returns before touching any field or
        // calling onChanged.
        if (other == TireInfo.getDefaultInstance()) return this;
        // Only non-empty strings are copied, so a merge cannot reset a field to "": with pressure
        // "230" here and other holding pressure "" and position "FL", the result keeps pressure
        // "230" and takes position "FL".
        if (!other.getPosition().isEmpty()) {
          // Copies other's stored form, String or ByteString, directly, so no extra encoding or
          // decoding happens.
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
        // Called once more unconditionally, so the parent is notified even when only empty fields
        // were merged.
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        // No required fields, so a builder in any state can be built.
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        TireInfo parsedMessage = null;
        try {
          // Parses a whole separate message first and merges it afterwards, so on success the
          // builder gets last-value-wins semantics for each non-empty field.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the partly read message is recovered from the exception; the finally
          // block merges it before the rethrown exception reaches the caller.
          parsedMessage = (TireInfo) e.getUnfinishedMessage();
          // Rethrows the underlying IOException if one caused the failure; otherwise the
          // InvalidProtocolBufferException itself is rethrown.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder-side copy of the String/ByteString union; unlike the message field it is not
       * volatile, so a builder shared between threads gets no visibility guarantee.
       */
      private Object position_ = "";
      /**
       * <code>string position = 1;</code>
       */
      public String getPosition() {
        Object ref = position_;
        // Tests the ByteString case first, the reverse of the message's getter, but both paths end
        // with the String cached and returned.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          position_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string position = 1;</code>
       */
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
      /**
       * <code>string position = 1;</code>
       */
      public Builder setPosition(
          String value) {
    // Null is rejected outright; clearPosition is the way to return the field to "".
    if (value == null) {
    throw new NullPointerException();
  }
  
        position_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string position = 1;</code>
       */
      public Builder clearPosition() {
        
        // Takes the default instance's value, which is "", so the next merge or write treats the
        // field as unset.
        position_ = getDefaultInstance().getPosition();
        onChanged();
        return this;
      }
      /**
       * <code>string position = 1;</code>
       */
      public Builder setPositionBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, so getPosition can always
  // decode what was stored.
  checkByteStringIsUtf8(value);
        
        // The bytes are stored as given and only decoded the first time getPosition is called.
        position_ = value;
        onChanged();
        return this;
      }

      private Object pressure_ = "";
      /**
       * <code>string pressure = 2;</code>
       */
      public String getPressure() {
        // Same lazy decode as getPosition on the builder, applied to pressure_.
        Object ref = pressure_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          pressure_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string pressure = 2;</code>
       */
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
      /**
       * <code>string pressure = 2;</code>
       */
      public Builder setPressure(
          String value) {
    // Rejects null like the other string setters; the value is stored as a String and encoded only
    // when bytes are first requested.
    if (value == null) {
    throw new NullPointerException();
  }
  
        pressure_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string pressure = 2;</code>
       */
      public Builder clearPressure() {
        
        // Resets to "", which writeTo later omits from the output.
        pressure_ = getDefaultInstance().getPressure();
        onChanged();
        return this;
      }
      /**
       * <code>string pressure = 2;</code>
       */
      public Builder setPressureBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 validation as setPositionBytes; invalid input leaves pressure_ unchanged because
  // the check runs before the assignment.
  checkByteStringIsUtf8(value);
        
        pressure_ = value;
        onChanged();
        return this;
      }

      private Object temperature_ = "";
      /**
       * <code>string temperature = 3;</code>
       */
      public String getTemperature() {
        // Lazy decode of the builder's temperature_, caching the String for later reads.
        Object ref = temperature_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          temperature_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string temperature = 3;</code>
       */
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
      /**
       * <code>string temperature = 3;</code>
       */
      public Builder setTemperature(
          String value) {
    // Null check comes before the assignment, so a rejected call leaves the previous temperature
    // in place.
    if (value == null) {
    throw new NullPointerException();
  }
  
        temperature_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string temperature = 3;</code>
       */
      public Builder clearTemperature() {
        
        temperature_ = getDefaultInstance().getTemperature();
        onChanged();
        return this;
      }
      /**
       * <code>string temperature = 3;</code>
       */
      public Builder setTemperatureBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Validation precedes the store, so an invalid byte sequence never reaches temperature_.
  checkByteStringIsUtf8(value);
        
        temperature_ = value;
        onChanged();
        return this;
      }

      private Object statusCode_ = "";
      /**
       * <code>string statusCode = 4;</code>
       */
      public String getStatusCode() {
        // Lazy decode of statusCode_; repeated calls return the cached String.
        Object ref = statusCode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          statusCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string statusCode = 4;</code>
       */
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
      /**
       * <code>string statusCode = 4;</code>
       */
      public Builder setStatusCode(
          String value) {
    // Null is rejected; an empty string is accepted but is omitted on write like any default.
    if (value == null) {
    throw new NullPointerException();
  }
  
        statusCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string statusCode = 4;</code>
       */
      public Builder clearStatusCode() {
        
        statusCode_ = getDefaultInstance().getStatusCode();
        onChanged();
        return this;
      }
      /**
       * <code>string statusCode = 4;</code>
       */
      public Builder setStatusCodeBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Rejects invalid UTF-8 before statusCode_ is overwritten.
  checkByteStringIsUtf8(value);
        
        statusCode_ = value;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Returns without storing the given set, so unknown fields passed to this builder are
        // dropped.
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Likewise discards the set instead of merging it, consistent with getUnknownFields
        // returning the empty default.
        return this;
      }

    }

    private static final TireInfo DEFAULT_INSTANCE;
    static {
      // Created once during class initialisation with all fields "", and shared by
      // getDefaultInstance, newBuilder and toBuilder.
      DEFAULT_INSTANCE = new TireInfo();
    }

    public static TireInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<TireInfo>
        PARSER = new AbstractParser<TireInfo>() {
      public TireInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Every parse entry point ends here, so each parse produces a new instance built by the
        // private stream constructor.
        return new TireInfo(input, extensionRegistry);
      }
    };

    public static Parser<TireInfo> parser() {
      // Exposed so enclosing messages can read nested values; MogoTaxiBizInfoReq's stream
      // constructor passes it to readMessage for each tireInfo entry.
      return PARSER;
    }

    @Override
    public Parser<TireInfo> getParserForType() {
      return PARSER;
    }

    public TireInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by SensorInfo and its Builder, covering only temperature and humidity.
   */
  public interface SensorInfoOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string temperature = 1;</code>
     */
    String getTemperature();
    /**
     * <code>string temperature = 1;</code>
     */
    ByteString
    getTemperatureBytes();

    /**
     * <code>string humidity = 2;</code>
     */
    String getHumidity();
    /**
     * <code>string humidity = 2;</code>
     */
    ByteString
    getHumidityBytes();
  }
  /**
   * Protobuf type {@code SensorInfo}
   */
  public  static final class SensorInfo extends
      GeneratedMessageV3 implements
      SensorInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use SensorInfo.newBuilder() to construct.
    private SensorInfo(GeneratedMessageV3.Builder<?> builder) {
      // As with TireInfo, the field values are filled in by Builder.buildPartial after this call.
      super(builder);
    }
    private SensorInfo() {
      // Both strings start at "", the value absent fields keep after parsing.
      temperature_ = "";
      humidity_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Returns the shared empty set; unrecognised tags skipped while parsing are not retained
      // anywhere.
      return UnknownFieldSet.getDefaultInstance();
    }
    private SensorInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults so a message with only a humidity tag still has temperature "".
      this();
      try {
        boolean done = false;
        while (!done) {
          // A 0 tag ends this message, either at the end of input or at the end of the
          // length-limited range set up by an enclosing readMessage.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised fields are skipped whole; an end-group tag makes skipField return
              // false and ends the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Here tag 10 is temperature, field 1 with wire type 2; in TireInfo the same tag means
            // position.
            case 10: {
              String s = input.readStringRequireUtf8();

              temperature_ = s;
              break;
            }
            // Tag 18 = (2 << 3) | 2, humidity as a length-delimited string.
            case 18: {
              String s = input.readStringRequireUtf8();

              humidity_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Hands the partial SensorInfo to the exception so a builder merge can keep what was
        // parsed.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Converts raw I/O failures into InvalidProtocolBufferException while still attaching the
        // partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Index 2 of the file's message types, assigned in the outer static block.
      return taxiBizInfo.internal_static_SensorInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds "Temperature" and "Humidity" to the accessor methods by name on first use.
      return taxiBizInfo.internal_static_SensorInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SensorInfo.class, Builder.class);
    }

    public static final int TEMPERATURE_FIELD_NUMBER = 1;
    /**
     * String-or-ByteString cache for field 1; volatile for the same cross-thread caching reason as
     * the TireInfo fields.
     */
    private volatile Object temperature_;
    /**
     * <code>string temperature = 1;</code>
     */
    public String getTemperature() {
      // Returns a String directly when one is cached; otherwise decodes the bytes once and stores
      // the result.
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
    /**
     * <code>string temperature = 1;</code>
     */
    public ByteString
    getTemperatureBytes() {
      // Encodes and caches UTF-8 bytes on first call; writeTo and getSerializedSize rely on this
      // for the emptiness test.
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

    public static final int HUMIDITY_FIELD_NUMBER = 2;
    private volatile Object humidity_;
    /**
     * <code>string humidity = 2;</code>
     */
    public String getHumidity() {
      // Lazy decode of humidity_, replacing the cached bytes with the String.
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
    /**
     * <code>string humidity = 2;</code>
     */
    public ByteString
    getHumidityBytes() {
      // Encodes humidity_ once; later byte reads return the cached ByteString.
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

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      // Memo byte: -1 unchecked, 1 true; with no required fields it is set to 1 on first call.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Skips empty strings, so a SensorInfo with both fields "" writes zero bytes and nests as
      // just a tag and a 0 length.
      if (!getTemperatureBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, temperature_);
      }
      if (!getHumidityBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, humidity_);
      }
    }

    public int getSerializedSize() {
      // Returns the cached size unless it is still -1.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // For humidity "55": 1 tag byte + 1 length byte + 2 bytes = 4; with temperature "" the total
      // size is 4.
      if (!getTemperatureBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, temperature_);
      }
      if (!getHumidityBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, humidity_);
      }
      // Stored for reuse by the enclosing message, which needs this size for the length prefix of
      // field 3.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Non-SensorInfo arguments fall back to the base class comparison.
      if (!(obj instanceof SensorInfo)) {
        return super.equals(obj);
      }
      SensorInfo other = (SensorInfo) obj;

      boolean result = true;
      // Compares decoded Strings, independent of which form each instance caches.
      result = result && getTemperature()
          .equals(other.getTemperature());
      result = result && getHumidity()
          .equals(other.getHumidity());
      return result;
    }

    @Override
    public int hashCode() {
      // Reuses the stored hash unless it is still 0.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Same seed-and-multiplier scheme as TireInfo, over the two fields in number order.
      int hash = 779;
      hash = (37 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + TEMPERATURE_FIELD_NUMBER;
      hash = (53 * hash) + getTemperature().hashCode();
      hash = (37 * hash) + HUMIDITY_FIELD_NUMBER;
      hash = (53 * hash) + getHumidity().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static SensorInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Delegates to PARSER, whose partial parse is the stream constructor above.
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
      // Unwraps so stream errors reach the caller as IOException.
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
      // Length-prefixed read; null if the stream ends before any prefix byte.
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
        CodedInputStream input)
        throws IOException {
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

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // An empty builder, since the default instance skips the merge in toBuilder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(SensorInfo prototype) {
      // Copies only the prototype's non-empty strings into the new builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Default instance yields a fresh Builder; any other instance is merged in.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // The parent receives change notifications; this is used when SensorInfo is edited through
      // the single-field builder in MogoTaxiBizInfoReq.Builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code SensorInfo}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        SensorInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message's static getDescriptor.
        return taxiBizInfo.internal_static_SensorInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shared accessor table, bound to SensorInfo and this Builder.
        return taxiBizInfo.internal_static_SensorInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SensorInfo.class, Builder.class);
      }

      // Construct using com.zaltatro.ptech.dispatcher2.sdk.model.taxiBizInfo.SensorInfo.newBuilder()
      private Builder() {
        // No nested message fields, so this does nothing here.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Empty branch: there are no nested field builders to create for SensorInfo.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        // Base reset, then both strings back to "".
        super.clear();
        temperature_ = "";

        humidity_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return taxiBizInfo.internal_static_SensorInfo_descriptor;
      }

      public SensorInfo getDefaultInstanceForType() {
        return SensorInfo.getDefaultInstance();
      }

      public SensorInfo build() {
        // Never throws in practice, since SensorInfo has no required fields.
        SensorInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public SensorInfo buildPartial() {
        // Shares the builder's immutable String/ByteString values with the new message.
        SensorInfo result = new SensorInfo(this);
        result.temperature_ = temperature_;
        result.humidity_ = humidity_;
        // Marks the builder clean so later edits notify the parent again.
        onBuilt();
        return result;
      }

      public Builder clone() {
        // Narrowing wrappers over the base reflective methods follow; each only casts the base
        // result to this Builder.
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // Typed merge for SensorInfo; any other Message uses the base reflective merge.
        if (other instanceof SensorInfo) {
          return mergeFrom((SensorInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SensorInfo other) {
        // Nothing to copy from the default instance.
        if (other == SensorInfo.getDefaultInstance()) return this;
        // Non-empty values win; an empty incoming temperature leaves the current one in place.
        if (!other.getTemperature().isEmpty()) {
          temperature_ = other.temperature_;
          onChanged();
        }
        if (!other.getHumidity().isEmpty()) {
          humidity_ = other.humidity_;
          onChanged();
        }
        // Unconditional notification after the merge.
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        // Always buildable: no required fields.
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SensorInfo parsedMessage = null;
        try {
          // Parses into a separate message, then merges it into this builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure, the partial message is recovered and merged by the finally block before
          // the exception propagates.
          parsedMessage = (SensorInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder's temperature, initially ""; not volatile.
       */
      private Object temperature_ = "";
      /**
       * <code>string temperature = 1;</code>
       */
      public String getTemperature() {
        Object ref = temperature_;
        // Decodes bytes on first String access and caches the result.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          temperature_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string temperature = 1;</code>
       */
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
      /**
       * <code>string temperature = 1;</code>
       */
      public Builder setTemperature(
          String value) {
    // Null rejected; use clearTemperature for the default.
    if (value == null) {
    throw new NullPointerException();
  }
  
        temperature_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string temperature = 1;</code>
       */
      public Builder clearTemperature() {
        
        // Back to "", the default instance's value.
        temperature_ = getDefaultInstance().getTemperature();
        onChanged();
        return this;
      }
      /**
       * <code>string temperature = 1;</code>
       */
      public Builder setTemperatureBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 check before storing, so the later decode cannot fail.
  checkByteStringIsUtf8(value);
        
        temperature_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder's humidity, initially "".
       */
      private Object humidity_ = "";
      /**
       * <code>string humidity = 2;</code>
       */
      public String getHumidity() {
        Object ref = humidity_;
        // Lazy decode, cached for later calls.
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          humidity_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string humidity = 2;</code>
       */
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
      /**
       * <code>string humidity = 2;</code>
       */
      public Builder setHumidity(
          String value) {
    // Null rejected before the field is touched.
    if (value == null) {
    throw new NullPointerException();
  }
  
        humidity_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string humidity = 2;</code>
       */
      public Builder clearHumidity() {
        
        // Restores "".
        humidity_ = getDefaultInstance().getHumidity();
        onChanged();
        return this;
      }
      /**
       * <code>string humidity = 2;</code>
       */
      public Builder setHumidityBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 raises IllegalArgumentException and leaves humidity_ unchanged.
  checkByteStringIsUtf8(value);
        
        humidity_ = value;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // The given unknown fields are not stored.
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Not merged either; the builder keeps no unknown fields.
        return this;
      }

    }

    private static final SensorInfo DEFAULT_INSTANCE;
    static {
      // Built once with both strings "" and shared as the default.
      DEFAULT_INSTANCE = new SensorInfo();
    }

    public static SensorInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<SensorInfo>
        PARSER = new AbstractParser<SensorInfo>() {
      public SensorInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse creates a new SensorInfo through the stream constructor.
        return new SensorInfo(input, extensionRegistry);
      }
    };

    public static Parser<SensorInfo> parser() {
      // Used by MogoTaxiBizInfoReq when reading field 3.
      return PARSER;
    }

    @Override
    public Parser<SensorInfo> getParserForType() {
      return PARSER;
    }

    public SensorInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view with a single int32, shared by OrgInfo and its Builder.
   */
  public interface OrgInfoOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>int32 orgId = 1;</code>
     */
    int getOrgId();
  }
  /**
   * Protobuf type {@code OrgInfo}
   */
  public  static final class OrgInfo extends
      GeneratedMessageV3 implements
      OrgInfoOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use OrgInfo.newBuilder() to construct.
    private OrgInfo(GeneratedMessageV3.Builder<?> builder) {
      // orgId_ is copied in by buildPartial after this call.
      super(builder);
    }
    private OrgInfo() {
      // 0 is the proto3 default and stays when no tag 8 appears.
      orgId_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Empty shared set; skipped fields are not kept.
      return UnknownFieldSet.getDefaultInstance();
    }
    private OrgInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Default orgId_ of 0 is in place before any tag is read.
      this();
      try {
        boolean done = false;
        while (!done) {
          // Tag 0 ends the message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Skips unrecognised fields of any wire type.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 = (1 << 3) | 0: field 1 as a varint.
            case 8: {

              // readInt32 reads a varint and keeps its low 32 bits, so a negative value written as
              // a 10-byte varint comes back as the same negative int.
              orgId_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Partial message attached for later recovery.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // I/O failures rewrapped with the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Index 1 of the file's message types.
      return taxiBizInfo.internal_static_OrgInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Single property "OrgId" bound reflectively to getOrgId/setOrgId.
      return taxiBizInfo.internal_static_OrgInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              OrgInfo.class, Builder.class);
    }

    public static final int ORGID_FIELD_NUMBER = 1;
    /**
     * Plain int; 0 cannot be told apart from "not set".
     */
    private int orgId_;
    /**
     * <code>int32 orgId = 1;</code>
     */
    public int getOrgId() {
      return orgId_;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      // No required fields; first call stores 1.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // 0 is not written, matching the reader's default.
      if (orgId_ != 0) {
        output.writeInt32(1, orgId_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      // Cached size reused unless -1.
      if (size != -1) return size;

      size = 0;
      if (orgId_ != 0) {
        // Tag byte plus varint: orgId 5 gives 1 + 1 = 2 bytes, orgId 300 gives 1 + 2 = 3, and a
        // negative orgId is sign-extended to a 10-byte varint, giving 11.
        size += CodedOutputStream
          .computeInt32Size(1, orgId_);
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Non-OrgInfo arguments go to the base comparison.
      if (!(obj instanceof OrgInfo)) {
        return super.equals(obj);
      }
      OrgInfo other = (OrgInfo) obj;

      boolean result = true;
      // Plain integer comparison.
      result = result && (getOrgId()
          == other.getOrgId());
      return result;
    }

    @Override
    public int hashCode() {
      // Cached unless 0.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779;
      hash = (37 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + ORGID_FIELD_NUMBER;
      // The int is added directly after multiplying the running hash by 53.
      hash = (53 * hash) + getOrgId();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static OrgInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Delegates to PARSER and the stream constructor.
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
      // IOException from the stream is surfaced unwrapped.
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
      // Length-prefixed read; null at end of stream.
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
        CodedInputStream input)
        throws IOException {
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

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Fresh empty builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(OrgInfo prototype) {
      // Copies a non-zero orgId from the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Default instance needs no merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Parent-aware builder used by MogoTaxiBizInfoReq.Builder's orgInfo field builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code OrgInfo}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        OrgInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as OrgInfo.getDescriptor.
        return taxiBizInfo.internal_static_OrgInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shared accessor table bound to this builder.
        return taxiBizInfo.internal_static_OrgInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                OrgInfo.class, Builder.class);
      }

      // Construct using com.zaltatro.ptech.dispatcher2.sdk.model.taxiBizInfo.OrgInfo.newBuilder()
      private Builder() {
        // Nothing to initialise; OrgInfo has no nested messages.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Empty branch for the same reason.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      public Builder clear() {
        // Base reset, then orgId_ back to 0.
        super.clear();
        orgId_ = 0;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return taxiBizInfo.internal_static_OrgInfo_descriptor;
      }

      public OrgInfo getDefaultInstanceForType() {
        return OrgInfo.getDefaultInstance();
      }

      public OrgInfo build() {
        // isInitialized is always true, so no exception is thrown.
        OrgInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public OrgInfo buildPartial() {
        // Copies the int into the new message.
        OrgInfo result = new OrgInfo(this);
        result.orgId_ = orgId_;
        // Marks the builder clean.
        onBuilt();
        return result;
      }

      public Builder clone() {
        // Narrowing casts over the base reflective builder methods follow.
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // Typed merge when the source is an OrgInfo.
        if (other instanceof OrgInfo) {
          return mergeFrom((OrgInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(OrgInfo other) {
        // Default instance: nothing to merge.
        if (other == OrgInfo.getDefaultInstance()) return this;
        // A 0 orgId in other is treated as unset and never overwrites a value here: merging orgId
        // 0 onto orgId 7 leaves 7.
        if (other.getOrgId() != 0) {
          setOrgId(other.getOrgId());
        }
        // Notifies the parent even when nothing was copied.
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        // No required fields.
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        OrgInfo parsedMessage = null;
        try {
          // Parse into a separate message, then merge.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Partial message recovered; the finally merges it before the exception leaves.
          parsedMessage = (OrgInfo) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder's copy, starting at 0.
       */
      private int orgId_ ;
      /**
       * <code>int32 orgId = 1;</code>
       */
      public int getOrgId() {
        return orgId_;
      }
      /**
       * <code>int32 orgId = 1;</code>
       */
      public Builder setOrgId(int value) {
        
        // Any int is accepted, including negatives, which encode as 10-byte varints.
        orgId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 orgId = 1;</code>
       */
      public Builder clearOrgId() {
        
        // Back to 0, so writeTo omits it.
        orgId_ = 0;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Unknown fields are discarded.
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Not merged.
        return this;
      }

    }

    private static final OrgInfo DEFAULT_INSTANCE;
    static {
      // Shared default with orgId 0.
      DEFAULT_INSTANCE = new OrgInfo();
    }

    public static OrgInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<OrgInfo>
        PARSER = new AbstractParser<OrgInfo>() {
      public OrgInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse builds a new OrgInfo through the stream constructor.
        return new OrgInfo(input, extensionRegistry);
      }
    };

    public static Parser<OrgInfo> parser() {
      // Used for field 10 of MogoTaxiBizInfoReq.
      return PARSER;
    }

    @Override
    public Parser<OrgInfo> getParserForType() {
      return PARSER;
    }

    public OrgInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of MogoTaxiBizInfoReq, implemented by the message and its Builder;
   * message-typed fields also expose has-methods because presence for them is tracked by null.
   */
  public interface MogoTaxiBizInfoReqOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string cityId = 1;</code>
     */
    String getCityId();
    /**
     * <code>string cityId = 1;</code>
     */
    ByteString
    getCityIdBytes();

    /**
     * <code>string adCode = 2;</code>
     */
    String getAdCode();
    /**
     * <code>string adCode = 2;</code>
     */
    ByteString
    getAdCodeBytes();

    /**
     * <code>.SensorInfo sensorInfo = 3;</code>
     */
    boolean hasSensorInfo();
    /**
     * <code>.SensorInfo sensorInfo = 3;</code>
     */
    SensorInfo getSensorInfo();
    /**
     * <code>.SensorInfo sensorInfo = 3;</code>
     */
    SensorInfoOrBuilder getSensorInfoOrBuilder();

    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    List<TireInfo> 
        getTireInfoList();
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    TireInfo getTireInfo(int index);
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    int getTireInfoCount();
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    List<? extends TireInfoOrBuilder> 
        getTireInfoOrBuilderList();
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    TireInfoOrBuilder getTireInfoOrBuilder(
        int index);

    /**
     * <code>int32 dutyStatus = 5;</code>
     */
    int getDutyStatus();

    /**
     * <code>int32 driverStatus = 6;</code>
     */
    int getDriverStatus();

    /**
     * <code>double lat = 7;</code>
     */
    double getLat();

    /**
     * <code>double lon = 8;</code>
     */
    double getLon();

    /**
     * <code>int64 timestamp = 9;</code>
     */
    long getTimestamp();

    /**
     * <code>.OrgInfo orgInfo = 10;</code>
     */
    boolean hasOrgInfo();
    /**
     * <code>.OrgInfo orgInfo = 10;</code>
     */
    OrgInfo getOrgInfo();
    /**
     * <code>.OrgInfo orgInfo = 10;</code>
     */
    OrgInfoOrBuilder getOrgInfoOrBuilder();

    /**
     * <code>int32 version = 11;</code>
     */
    int getVersion();
  }
  /**
   * Protobuf type {@code MogoTaxiBizInfoReq}
   */
  public  static final class MogoTaxiBizInfoReq extends
      GeneratedMessageV3 implements
      MogoTaxiBizInfoReqOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use MogoTaxiBizInfoReq.newBuilder() to construct.
    private MogoTaxiBizInfoReq(GeneratedMessageV3.Builder<?> builder) {
      // All fields, including the nested messages and the list, are set by buildPartial after this
      // call.
      super(builder);
    }
    private MogoTaxiBizInfoReq() {
      // Strings start at "", the list at the shared immutable empty list, and numbers at 0;
      // sensorInfo_ and orgInfo_ stay null, meaning absent.
      cityId_ = "";
      adCode_ = "";
      tireInfo_ = Collections.emptyList();
      dutyStatus_ = 0;
      driverStatus_ = 0;
      lat_ = 0D;
      lon_ = 0D;
      timestamp_ = 0L;
      version_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Shared empty set; unrecognised tags are skipped and not retained.
      return UnknownFieldSet.getDefaultInstance();
    }
    private MogoTaxiBizInfoReq(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so missing tags leave these values in place.
      this();
      // Bit 0x08 records whether tireInfo_ has been replaced by a fresh ArrayList during this
      // parse; the finally block uses it to decide whether to wrap the list.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each case tag is (field << 3) | wire type: 0 for varints, 1 for 64-bit fixed, 2 for
          // length-delimited.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised fields are skipped whole; false from skipField ends the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10: cityId as UTF-8 checked string.
            case 10: {
              String s = input.readStringRequireUtf8();

              cityId_ = s;
              break;
            }
            // Tag 18: adCode, same handling.
            case 18: {
              String s = input.readStringRequireUtf8();

              adCode_ = s;
              break;
            }
            // Tag 26 = (3 << 3) | 2, a length-delimited SensorInfo.
            case 26: {
              SensorInfo.Builder subBuilder = null;
              // When sensorInfo appears more than once, the later occurrence is merged onto the
              // earlier instead of replacing it: temperature "20" then a second entry with only
              // humidity "55" yields temperature "20" and humidity "55".
              if (sensorInfo_ != null) {
                subBuilder = sensorInfo_.toBuilder();
              }
              // readMessage limits reading to the sub-message's length prefix, so SensorInfo's
              // parser sees tag 0 at the end of that range.
              sensorInfo_ = input.readMessage(SensorInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sensorInfo_);
                sensorInfo_ = subBuilder.buildPartial();
              }

              break;
            }
            case 34: {
              // The first tireInfo entry swaps the shared empty list for a fresh ArrayList; adding
              // to the empty list from Collections.emptyList would throw.
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                tireInfo_ = new ArrayList<TireInfo>();
                mutable_bitField0_ |= 0x00000008;
              }
              // Each occurrence of tag 34 appends one TireInfo, so entries keep their order from
              // the input.
              tireInfo_.add(
                  input.readMessage(TireInfo.parser(), extensionRegistry));
              break;
            }
            // Tag 40 = (5 << 3) | 0: dutyStatus as a varint.
            case 40: {

              dutyStatus_ = input.readInt32();
              break;
            }
            // Tag 48 = (6 << 3) | 0: driverStatus.
            case 48: {

              driverStatus_ = input.readInt32();
              break;
            }
            // Tag 57 = (7 << 3) | 1: lat as an 8-byte little-endian double.
            case 57: {

              lat_ = input.readDouble();
              break;
            }
            // Tag 65 = (8 << 3) | 1: lon, also 8 fixed bytes.
            case 65: {

              lon_ = input.readDouble();
              break;
            }
            // Tag 72 = (9 << 3) | 0: timestamp as an int64 varint.
            case 72: {

              timestamp_ = input.readInt64();
              break;
            }
            // Tag 82 = (10 << 3) | 2: orgInfo, merged onto any earlier occurrence just like
            // sensorInfo.
            case 82: {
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
            // Tag 88 = (11 << 3) | 0: version as a varint.
            case 88: {

              version_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Partial message attached for recovery by a builder merge.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O failures rewrapped, still carrying the partial message.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Wraps the list only if this parse created it; otherwise tireInfo_ is still the immutable
        // empty list. Running in finally means a partial message also exposes a read-only list.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          tireInfo_ = Collections.unmodifiableList(tireInfo_);
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      // Index 0 of the file's message types.
      return taxiBizInfo.internal_static_MogoTaxiBizInfoReq_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Eleven property names bound reflectively to the accessors here and in Builder.
      return taxiBizInfo.internal_static_MogoTaxiBizInfoReq_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MogoTaxiBizInfoReq.class, Builder.class);
    }

    private int bitField0_;
    public static final int CITYID_FIELD_NUMBER = 1;
    /**
     * String-or-ByteString cache for cityId, volatile like the other message string fields.
     */
    private volatile Object cityId_;
    /**
     * <code>string cityId = 1;</code>
     */
    public String getCityId() {
      // Decodes once and caches the String.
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
    /**
     * <code>string cityId = 1;</code>
     */
    public ByteString
    getCityIdBytes() {
      // Encodes once and caches the bytes used by writeTo.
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

    public static final int ADCODE_FIELD_NUMBER = 2;
    /**
     * Same cached union for adCode.
     */
    private volatile Object adCode_;
    /**
     * <code>string adCode = 2;</code>
     */
    public String getAdCode() {
      // Lazy decode of adCode_.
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
    /**
     * <code>string adCode = 2;</code>
     */
    public ByteString
    getAdCodeBytes() {
      // Lazy encode of adCode_.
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

    public static final int SENSORINFO_FIELD_NUMBER = 3;
    /**
     * null means absent; this is how hasSensorInfo separates "never set" from "set to an empty
     * SensorInfo".
     */
    private SensorInfo sensorInfo_;
    /**
     * <code>.SensorInfo sensorInfo = 3;</code>
     */
    public boolean hasSensorInfo() {
      return sensorInfo_ != null;
    }
    /**
     * <code>.SensorInfo sensorInfo = 3;</code>
     */
    public SensorInfo getSensorInfo() {
      // Returns the shared default when absent, so code that must tell absent from empty has to
      // check hasSensorInfo.
      return sensorInfo_ == null ? SensorInfo.getDefaultInstance() : sensorInfo_;
    }
    /**
     * <code>.SensorInfo sensorInfo = 3;</code>
     */
    public SensorInfoOrBuilder getSensorInfoOrBuilder() {
      return getSensorInfo();
    }

    public static final int TIREINFO_FIELD_NUMBER = 4;
    /**
     * Holds either the shared empty list or a list wrapped read-only by the parse or build path.
     */
    private List<TireInfo> tireInfo_;
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    public List<TireInfo> getTireInfoList() {
      // Returns the stored list itself; it comes from one of the paths that wrap it read-only or
      // from the shared empty list, so callers cannot add to it.
      return tireInfo_;
    }
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    public List<? extends TireInfoOrBuilder> 
        getTireInfoOrBuilderList() {
      return tireInfo_;
    }
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    public int getTireInfoCount() {
      // 0 for a message parsed without any tag 34.
      return tireInfo_.size();
    }
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    public TireInfo getTireInfo(int index) {
      // An index outside 0..count-1 throws IndexOutOfBoundsException from the list.
      return tireInfo_.get(index);
    }
    /**
     * <code>repeated .TireInfo tireInfo = 4;</code>
     */
    public TireInfoOrBuilder getTireInfoOrBuilder(
        int index) {
      return tireInfo_.get(index);
    }

    public static final int DUTYSTATUS_FIELD_NUMBER = 5;
    /**
     * Plain int; 0 and unset are indistinguishable.
     */
    private int dutyStatus_;
    /**
     * <code>int32 dutyStatus = 5;</code>
     */
    public int getDutyStatus() {
      return dutyStatus_;
    }

    public static final int DRIVERSTATUS_FIELD_NUMBER = 6;
    /**
     * Plain int with the same 0-means-unset rule.
     */
    private int driverStatus_;
    /**
     * <code>int32 driverStatus = 6;</code>
     */
    public int getDriverStatus() {
      return driverStatus_;
    }

    public static final int LAT_FIELD_NUMBER = 7;
    /**
     * Double coordinate; 0.0 is treated as unset when writing.
     */
    private double lat_;
    /**
     * <code>double lat = 7;</code>
     */
    public double getLat() {
      return lat_;
    }

    public static final int LON_FIELD_NUMBER = 8;
    /**
     * Same rule as lat_.
     */
    private double lon_;
    /**
     * <code>double lon = 8;</code>
     */
    public double getLon() {
      return lon_;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 9;
    /**
     * 64-bit value; 0 is treated as unset.
     */
    private long timestamp_;
    /**
     * <code>int64 timestamp = 9;</code>
     */
    public long getTimestamp() {
      return timestamp_;
    }

    public static final int ORGINFO_FIELD_NUMBER = 10;
    /**
     * null means absent, as with sensorInfo_.
     */
    private OrgInfo orgInfo_;
    /**
     * <code>.OrgInfo orgInfo = 10;</code>
     */
    public boolean hasOrgInfo() {
      // Presence is tracked by null, unlike the scalar fields.
      return orgInfo_ != null;
    }
    /**
     * <code>.OrgInfo orgInfo = 10;</code>
     */
    public OrgInfo getOrgInfo() {
      // Shared default when absent; use hasOrgInfo to tell absent from an OrgInfo whose orgId is
      // 0.
      return orgInfo_ == null ? OrgInfo.getDefaultInstance() : orgInfo_;
    }
    /**
     * <code>.OrgInfo orgInfo = 10;</code>
     */
    public OrgInfoOrBuilder getOrgInfoOrBuilder() {
      return getOrgInfo();
    }

    public static final int VERSION_FIELD_NUMBER = 11;
    /**
     * Plain int; 0 is not written.
     */
    private int version_;
    /**
     * <code>int32 version = 11;</code>
     */
    public int getVersion() {
      return version_;
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      // No required fields in this message or its nested types; first call stores 1.
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order; strings are skipped when empty.
      if (!getCityIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, cityId_);
      }
      if (!getAdCodeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, adCode_);
      }
      // A present but empty SensorInfo is still written, as tag 26 followed by length 0, so
      // hasSensorInfo survives a round trip.
      if (sensorInfo_ != null) {
        output.writeMessage(3, getSensorInfo());
      }
      // Each entry becomes its own tag 34 plus length-prefixed body; an empty list writes nothing.
      for (int i = 0; i < tireInfo_.size(); i++) {
        output.writeMessage(4, tireInfo_.get(i));
      }
      if (dutyStatus_ != 0) {
        output.writeInt32(5, dutyStatus_);
      }
      if (driverStatus_ != 0) {
        output.writeInt32(6, driverStatus_);
      }
      // -0.0 compares equal to 0D, so it is also skipped and reads back as 0.0.
      if (lat_ != 0D) {
        output.writeDouble(7, lat_);
      }
      if (lon_ != 0D) {
        output.writeDouble(8, lon_);
      }
      // Any non-zero timestamp is written as a varint; negative values take 10 bytes.
      if (timestamp_ != 0L) {
        output.writeInt64(9, timestamp_);
      }
      // Present orgInfo is written even if its orgId is 0, preserving hasOrgInfo.
      if (orgInfo_ != null) {
        output.writeMessage(10, getOrgInfo());
      }
      if (version_ != 0) {
        output.writeInt32(11, version_);
      }
    }

    public int getSerializedSize() {
      int size = memoizedSize;
      // Reuses the cached size unless it is -1.
      if (size != -1) return size;

      size = 0;
      // String sizes include tag, length varint and UTF-8 bytes.
      if (!getCityIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, cityId_);
      }
      if (!getAdCodeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, adCode_);
      }
      if (sensorInfo_ != null) {
        // Sub-message size is tag + length varint + the nested message's own cached size; an empty
        // SensorInfo counts 1 + 1 + 0 = 2 bytes.
        size += CodedOutputStream
          .computeMessageSize(3, getSensorInfo());
      }
      // Adds one tag and length prefix per entry: two TireInfo entries of 4 bytes each add (1 + 1
      // + 4) × 2 = 12.
      for (int i = 0; i < tireInfo_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, tireInfo_.get(i));
      }
      if (dutyStatus_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(5, dutyStatus_);
      }
      if (driverStatus_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(6, driverStatus_);
      }
      if (lat_ != 0D) {
        // A non-zero double always costs 1 tag byte + 8 = 9 bytes.
        size += CodedOutputStream
          .computeDoubleSize(7, lat_);
      }
      if (lon_ != 0D) {
        size += CodedOutputStream
          .computeDoubleSize(8, lon_);
      }
      if (timestamp_ != 0L) {
        // Varint cost grows with magnitude; timestamp 1 costs 1 + 1 = 2 bytes.
        size += CodedOutputStream
          .computeInt64Size(9, timestamp_);
      }
      if (orgInfo_ != null) {
        size += CodedOutputStream
          .computeMessageSize(10, getOrgInfo());
      }
      if (version_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(11, version_);
      }
      // Cached for the writeTo that usually follows.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Other types go to the base comparison.
      if (!(obj instanceof MogoTaxiBizInfoReq)) {
        return super.equals(obj);
      }
      MogoTaxiBizInfoReq other = (MogoTaxiBizInfoReq) obj;

      boolean result = true;
      result = result && getCityId()
          .equals(other.getCityId());
      result = result && getAdCode()
          .equals(other.getAdCode());
      // Presence must match first; only then are the nested SensorInfo values compared.
      result = result && (hasSensorInfo() == other.hasSensorInfo());
      if (hasSensorInfo()) {
        result = result && getSensorInfo()
            .equals(other.getSensorInfo());
      }
      // List equality compares entries in order, so the same tires in another order are not equal.
      result = result && getTireInfoList()
          .equals(other.getTireInfoList());
      result = result && (getDutyStatus()
          == other.getDutyStatus());
      result = result && (getDriverStatus()
          == other.getDriverStatus());
      // Compares bit patterns, so NaN equals NaN, while 0.0 and -0.0 are unequal.
      result = result && (
          Double.doubleToLongBits(getLat())
          == Double.doubleToLongBits(
              other.getLat()));
      result = result && (
          Double.doubleToLongBits(getLon())
          == Double.doubleToLongBits(
              other.getLon()));
      result = result && (getTimestamp()
          == other.getTimestamp());
      // OrgInfo presence compared before its contents.
      result = result && (hasOrgInfo() == other.hasOrgInfo());
      if (hasOrgInfo()) {
        result = result && getOrgInfo()
            .equals(other.getOrgInfo());
      }
      result = result && (getVersion()
          == other.getVersion());
      return result;
    }

    @Override
    public int hashCode() {
      // Cached unless 0.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 779;
      hash = (37 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + CITYID_FIELD_NUMBER;
      hash = (53 * hash) + getCityId().hashCode();
      hash = (37 * hash) + ADCODE_FIELD_NUMBER;
      hash = (53 * hash) + getAdCode().hashCode();
      // Absent nested messages add nothing, so an absent sensorInfo and a present empty one hash
      // differently, matching equals.
      if (hasSensorInfo()) {
        hash = (37 * hash) + SENSORINFO_FIELD_NUMBER;
        hash = (53 * hash) + getSensorInfo().hashCode();
      }
      // An empty list adds nothing to the hash.
      if (getTireInfoCount() > 0) {
        hash = (37 * hash) + TIREINFO_FIELD_NUMBER;
        hash = (53 * hash) + getTireInfoList().hashCode();
      }
      hash = (37 * hash) + DUTYSTATUS_FIELD_NUMBER;
      hash = (53 * hash) + getDutyStatus();
      hash = (37 * hash) + DRIVERSTATUS_FIELD_NUMBER;
      hash = (53 * hash) + getDriverStatus();
      hash = (37 * hash) + LAT_FIELD_NUMBER;
      // Doubles are hashed through their bit pattern, consistent with equals.
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getLat()));
      hash = (37 * hash) + LON_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          Double.doubleToLongBits(getLon()));
      // The long is folded to an int by Internal.hashLong before mixing.
      hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
      hash = (53 * hash) + Internal.hashLong(
          getTimestamp());
      if (hasOrgInfo()) {
        hash = (37 * hash) + ORGINFO_FIELD_NUMBER;
        hash = (53 * hash) + getOrgInfo().hashCode();
      }
      hash = (37 * hash) + VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getVersion();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static MogoTaxiBizInfoReq parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Delegates to PARSER and the stream constructor.
      return PARSER.parseFrom(data);
    }
    public static MogoTaxiBizInfoReq parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MogoTaxiBizInfoReq parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MogoTaxiBizInfoReq parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MogoTaxiBizInfoReq parseFrom(InputStream input)
        throws IOException {
      // IOException from the stream surfaces unwrapped.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MogoTaxiBizInfoReq parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static MogoTaxiBizInfoReq parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a length-prefixed message; null at end of stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static MogoTaxiBizInfoReq parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static MogoTaxiBizInfoReq parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MogoTaxiBizInfoReq parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Empty builder via the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(MogoTaxiBizInfoReq prototype) {
      // Copies the prototype's non-default fields and appends its tireInfo entries.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // Default instance needs no merge.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Parent-aware builder for use inside another builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code MogoTaxiBizInfoReq}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MogoTaxiBizInfoReqOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message's getDescriptor.
        return taxiBizInfo.internal_static_MogoTaxiBizInfoReq_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shared accessor table bound to this Builder.
        return taxiBizInfo.internal_static_MogoTaxiBizInfoReq_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MogoTaxiBizInfoReq.class, Builder.class);
      }

      // Construct using com.zaltatro.ptech.dispatcher2.sdk.model.taxiBizInfo.MogoTaxiBizInfoReq.newBuilder()
      private Builder() {
        // May switch the tire list into field-builder mode right away.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is set, the repeated field builder is
        // created eagerly, so every later tireInfo call takes the field-builder branch.
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getTireInfoFieldBuilder();
        }
      }
      public Builder clear() {
        // Base reset, then each field back to its default.
        super.clear();
        cityId_ = "";

        adCode_ = "";

        // Both branches null the value; the else branch also drops the field builder, so
        // hasSensorInfo returns false afterwards.
        if (sensorInfoBuilder_ == null) {
          sensorInfo_ = null;
        } else {
          sensorInfo_ = null;
          sensorInfoBuilder_ = null;
        }
        // Without a field builder the shared empty list comes back and bit 0x08 is cleared, so the
        // next add allocates a fresh ArrayList.
        if (tireInfoBuilder_ == null) {
          tireInfo_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          // With a field builder the builder is kept and only emptied.
          tireInfoBuilder_.clear();
        }
        dutyStatus_ = 0;

        driverStatus_ = 0;

        lat_ = 0D;

        lon_ = 0D;

        timestamp_ = 0L;

        // Clears orgInfo like sensorInfo, dropping any field builder.
        if (orgInfoBuilder_ == null) {
          orgInfo_ = null;
        } else {
          orgInfo_ = null;
          orgInfoBuilder_ = null;
        }
        version_ = 0;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        // Descriptor used by reflective access through the builder.
        return taxiBizInfo.internal_static_MogoTaxiBizInfoReq_descriptor;
      }

      public MogoTaxiBizInfoReq getDefaultInstanceForType() {
        // Shared static default message.
        return MogoTaxiBizInfoReq.getDefaultInstance();
      }

      public MogoTaxiBizInfoReq build() {
        // Never throws in practice: no required fields.
        MogoTaxiBizInfoReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MogoTaxiBizInfoReq buildPartial() {
        // Strings and scalars are copied straight across; nested messages and the list need the
        // branches below.
        MogoTaxiBizInfoReq result = new MogoTaxiBizInfoReq(this);
        // from_bitField0_ is read here, while to_bitField0_ starts at 0 and is stored into
        // result.bitField0_ below.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.cityId_ = cityId_;
        result.adCode_ = adCode_;
        if (sensorInfoBuilder_ == null) {
          // Without a field builder the stored SensorInfo, possibly null, is shared with the
          // result.
          result.sensorInfo_ = sensorInfo_;
        } else {
          // With a field builder, build produces the SensorInfo from its current state.
          result.sensorInfo_ = sensorInfoBuilder_.build();
        }
        if (tireInfoBuilder_ == null) {
          // If this builder owns a mutable list, it is wrapped read-only and bit 0x08 cleared, so
          // a later add copies it first and the built message's list stays unchanged: build with 2
          // tires, add a third, and the earlier message still has 2.
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            tireInfo_ = Collections.unmodifiableList(tireInfo_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          // The result shares the same list object the builder now holds read-only.
          result.tireInfo_ = tireInfo_;
        } else {
          // The repeated field builder produces the list for the result.
          result.tireInfo_ = tireInfoBuilder_.build();
        }
        result.dutyStatus_ = dutyStatus_;
        result.driverStatus_ = driverStatus_;
        result.lat_ = lat_;
        result.lon_ = lon_;
        result.timestamp_ = timestamp_;
        if (orgInfoBuilder_ == null) {
          result.orgInfo_ = orgInfo_;
        } else {
          // Built from the field builder when one exists.
          result.orgInfo_ = orgInfoBuilder_.build();
        }
        result.version_ = version_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean for parent notifications.
        onBuilt();
        return result;
      }

      public Builder clone() {
        // Narrowing casts over the base reflective builder methods follow.
        return (Builder) super.clone();
      }
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      public Builder mergeFrom(Message other) {
        // Typed merge for MogoTaxiBizInfoReq; other Message types use the base reflective merge.
        if (other instanceof MogoTaxiBizInfoReq) {
          return mergeFrom((MogoTaxiBizInfoReq)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(MogoTaxiBizInfoReq other) {
        // Default instance contributes nothing.
        if (other == MogoTaxiBizInfoReq.getDefaultInstance()) return this;
        // Non-empty strings overwrite; "" in other leaves the current value.
        if (!other.getCityId().isEmpty()) {
          cityId_ = other.cityId_;
          onChanged();
        }
        if (!other.getAdCode().isEmpty()) {
          adCode_ = other.adCode_;
          onChanged();
        }
        // Present nested messages are merged field by field, not replaced.
        if (other.hasSensorInfo()) {
          mergeSensorInfo(other.getSensorInfo());
        }
        if (tireInfoBuilder_ == null) {
          if (!other.tireInfo_.isEmpty()) {
            // If the current list is empty, the other message's read-only list is shared and bit
            // 0x08 cleared, so a later add copies it before changing anything.
            if (tireInfo_.isEmpty()) {
              tireInfo_ = other.tireInfo_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              // Otherwise the entries are appended: merging 2 tires onto 3 gives 5, in that order.
              ensureTireInfoIsMutable();
              tireInfo_.addAll(other.tireInfo_);
            }
            onChanged();
          }
        } else {
          if (!other.tireInfo_.isEmpty()) {
            // If the field builder holds no entries, it is discarded and the other list is shared,
            // as in the plain branch.
            if (tireInfoBuilder_.isEmpty()) {
              tireInfoBuilder_.dispose();
              tireInfoBuilder_ = null;
              tireInfo_ = other.tireInfo_;
              bitField0_ = (bitField0_ & ~0x00000008);
              // Re-created only when the library flag demands field builders; otherwise the plain
              // list path is used from here on.
              tireInfoBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getTireInfoFieldBuilder() : null;
            } else {
              // Appends the other list's entries inside the field builder.
              tireInfoBuilder_.addAllMessages(other.tireInfo_);
            }
          }
        }
        // Zero scalars in other are treated as unset and never overwrite: merging dutyStatus 0
        // onto 3 keeps 3.
        if (other.getDutyStatus() != 0) {
          setDutyStatus(other.getDutyStatus());
        }
        if (other.getDriverStatus() != 0) {
          setDriverStatus(other.getDriverStatus());
        }
        // Coordinates follow the same rule, so a 0.0 (or -0.0) lat in other is never copied.
        if (other.getLat() != 0D) {
          setLat(other.getLat());
        }
        if (other.getLon() != 0D) {
          setLon(other.getLon());
        }
        if (other.getTimestamp() != 0L) {
          setTimestamp(other.getTimestamp());
        }
        // Present orgInfo is merged onto the current one.
        if (other.hasOrgInfo()) {
          mergeOrgInfo(other.getOrgInfo());
        }
        if (other.getVersion() != 0) {
          setVersion(other.getVersion());
        }
        // Notifies the parent unconditionally at the end.
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        // No required fields anywhere in this message tree.
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        MogoTaxiBizInfoReq parsedMessage = null;
        try {
          // Parse into a separate message, then merge it in.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure the partial message is recovered and merged by the finally block before the
          // exception propagates.
          parsedMessage = (MogoTaxiBizInfoReq) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x08 is set only while tireInfo_ is an ArrayList this builder created and may change
       * in place.
       */
      private int bitField0_;

      /**
       * Builder's cityId, starting at ""; not volatile.
       */
      private Object cityId_ = "";
      /**
       * <code>string cityId = 1;</code>
       */
      public String getCityId() {
        // Decodes bytes on first String access and caches the result.
        Object ref = cityId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          cityId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string cityId = 1;</code>
       */
      public ByteString
          getCityIdBytes() {
        // Encodes on first byte access and caches the result.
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
      /**
       * <code>string cityId = 1;</code>
       */
      public Builder setCityId(
          String value) {
    // Null rejected; clearCityId restores "".
    if (value == null) {
    throw new NullPointerException();
  }
  
        cityId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string cityId = 1;</code>
       */
      public Builder clearCityId() {
        
        // The default instance's cityId is "".
        cityId_ = getDefaultInstance().getCityId();
        onChanged();
        return this;
      }
      /**
       * <code>string cityId = 1;</code>
       */
      public Builder setCityIdBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 validated before storing.
  checkByteStringIsUtf8(value);
        
        cityId_ = value;
        onChanged();
        return this;
      }

      /**
       * Builder's adCode, starting at "".
       */
      private Object adCode_ = "";
      /**
       * <code>string adCode = 2;</code>
       */
      public String getAdCode() {
        // Lazy decode, cached.
        Object ref = adCode_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          adCode_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string adCode = 2;</code>
       */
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
      /**
       * <code>string adCode = 2;</code>
       */
      public Builder setAdCode(
          String value) {
    // Null rejected before assignment.
    if (value == null) {
    throw new NullPointerException();
  }
  
        adCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string adCode = 2;</code>
       */
      public Builder clearAdCode() {
        
        // Restores "".
        adCode_ = getDefaultInstance().getAdCode();
        onChanged();
        return this;
      }
      /**
       * <code>string adCode = 2;</code>
       */
      public Builder setAdCodeBytes(
          ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 raises IllegalArgumentException and leaves adCode_ as it was.
  checkByteStringIsUtf8(value);
        
        adCode_ = value;
        onChanged();
        return this;
      }

      /**
       * Used only until a field builder is created; after that it is null and sensorInfoBuilder_
       * holds the value.
       */
      private SensorInfo sensorInfo_ = null;
      private SingleFieldBuilderV3<
          SensorInfo, SensorInfo.Builder, SensorInfoOrBuilder> sensorInfoBuilder_;
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public boolean hasSensorInfo() {
        // True once a field builder exists, even if nothing was ever set through it.
        return sensorInfoBuilder_ != null || sensorInfo_ != null;
      }
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public SensorInfo getSensorInfo() {
        // Every accessor checks for the field builder first, because once it exists sensorInfo_ is
        // null and no longer holds the value.
        if (sensorInfoBuilder_ == null) {
          return sensorInfo_ == null ? SensorInfo.getDefaultInstance() : sensorInfo_;
        } else {
          return sensorInfoBuilder_.getMessage();
        }
      }
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public Builder setSensorInfo(SensorInfo value) {
        if (sensorInfoBuilder_ == null) {
          // Null is rejected on the plain path; on the field-builder path the value goes to
          // setMessage.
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
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public Builder setSensorInfo(
          SensorInfo.Builder builderForValue) {
        if (sensorInfoBuilder_ == null) {
          // The given builder is built immediately; later edits to it are not reflected here.
          sensorInfo_ = builderForValue.build();
          onChanged();
        } else {
          sensorInfoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public Builder mergeSensorInfo(SensorInfo value) {
        if (sensorInfoBuilder_ == null) {
          // An existing value is merged with the new one so that the new one's non-empty fields
          // win: existing temperature "20", humidity "40" merged with temperature "", humidity
          // "55" gives "20" and "55".
          if (sensorInfo_ != null) {
            sensorInfo_ =
              SensorInfo.newBuilder(sensorInfo_).mergeFrom(value).buildPartial();
          } else {
            // With nothing set yet, the given message is adopted by reference.
            sensorInfo_ = value;
          }
          onChanged();
        } else {
          // With a field builder, the merge happens inside it.
          sensorInfoBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public Builder clearSensorInfo() {
        // Both branches leave hasSensorInfo false.
        if (sensorInfoBuilder_ == null) {
          sensorInfo_ = null;
          onChanged();
        } else {
          sensorInfo_ = null;
          sensorInfoBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public SensorInfo.Builder getSensorInfoBuilder() {
        
        // Marks the builder changed, then switches to field-builder mode; from then on
        // hasSensorInfo is true even if the returned builder is never touched.
        onChanged();
        return getSensorInfoFieldBuilder().getBuilder();
      }
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      public SensorInfoOrBuilder getSensorInfoOrBuilder() {
        // Prefers the live field builder's view when one exists.
        if (sensorInfoBuilder_ != null) {
          return sensorInfoBuilder_.getMessageOrBuilder();
        } else {
          return sensorInfo_ == null ?
              SensorInfo.getDefaultInstance() : sensorInfo_;
        }
      }
      /**
       * <code>.SensorInfo sensorInfo = 3;</code>
       */
      private SingleFieldBuilderV3<
          SensorInfo, SensorInfo.Builder, SensorInfoOrBuilder> 
          getSensorInfoFieldBuilder() {
        // Created lazily, seeded with the current value or the default instance.
        if (sensorInfoBuilder_ == null) {
          sensorInfoBuilder_ = new SingleFieldBuilderV3<
              SensorInfo, SensorInfo.Builder, SensorInfoOrBuilder>(
                  getSensorInfo(),
                  getParentForChildren(),
                  isClean());
          // Nulling sensorInfo_ leaves the field builder as the only holder of the value.
          sensorInfo_ = null;
        }
        return sensorInfoBuilder_;
      }

      /**
       * Starts as the shared immutable empty list; the first mutation replaces it with an
       * ArrayList.
       */
      private List<TireInfo> tireInfo_ = Collections.emptyList();
      private void ensureTireInfoIsMutable() {
        // Copy-on-write: if this builder does not own the list (bit clear), it copies it into a
        // new ArrayList first, so a list shared with a built message or another message is never
        // altered.
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          tireInfo_ = new ArrayList<TireInfo>(tireInfo_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * null until a call needs per-entry builders; after creation it replaces tireInfo_ for all
       * reads and writes.
       */
      private RepeatedFieldBuilderV3<
          TireInfo, TireInfo.Builder, TireInfoOrBuilder> tireInfoBuilder_;

      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public List<TireInfo> getTireInfoList() {
        if (tireInfoBuilder_ == null) {
          // A read-only view over the list object held right now; if a later mutation copies the
          // list, this view keeps showing the old one.
          return Collections.unmodifiableList(tireInfo_);
        } else {
          return tireInfoBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public int getTireInfoCount() {
        if (tireInfoBuilder_ == null) {
          // Size of the plain list, or the field builder's count once it exists.
          return tireInfo_.size();
        } else {
          return tireInfoBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public TireInfo getTireInfo(int index) {
        if (tireInfoBuilder_ == null) {
          // Out-of-range indexes throw from the list.
          return tireInfo_.get(index);
        } else {
          return tireInfoBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder setTireInfo(
          int index, TireInfo value) {
        if (tireInfoBuilder_ == null) {
          // Null rejected, then the list is made mutable before replacing the entry.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTireInfoIsMutable();
          // set requires an existing index; it cannot extend the list.
          tireInfo_.set(index, value);
          onChanged();
        } else {
          tireInfoBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder setTireInfo(
          int index, TireInfo.Builder builderForValue) {
        if (tireInfoBuilder_ == null) {
          ensureTireInfoIsMutable();
          // Builds the given builder now; later changes to it are not seen.
          tireInfo_.set(index, builderForValue.build());
          onChanged();
        } else {
          tireInfoBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder addTireInfo(TireInfo value) {
        if (tireInfoBuilder_ == null) {
          // Null rejected before the copy-on-write step.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTireInfoIsMutable();
          // Appends at the end of the list.
          tireInfo_.add(value);
          onChanged();
        } else {
          tireInfoBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder addTireInfo(
          int index, TireInfo value) {
        if (tireInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTireInfoIsMutable();
          // Inserts at index, shifting later entries right; index equal to the size appends.
          tireInfo_.add(index, value);
          onChanged();
        } else {
          tireInfoBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder addTireInfo(
          TireInfo.Builder builderForValue) {
        if (tireInfoBuilder_ == null) {
          ensureTireInfoIsMutable();
          // The builder is built once at the moment of adding.
          tireInfo_.add(builderForValue.build());
          onChanged();
        } else {
          tireInfoBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder addTireInfo(
          int index, TireInfo.Builder builderForValue) {
        if (tireInfoBuilder_ == null) {
          ensureTireInfoIsMutable();
          // Builds, then inserts at the given position.
          tireInfo_.add(index, builderForValue.build());
          onChanged();
        } else {
          tireInfoBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder addAllTireInfo(
          Iterable<? extends TireInfo> values) {
        if (tireInfoBuilder_ == null) {
          ensureTireInfoIsMutable();
          // Adds the values in their iteration order after the list is made mutable.
          AbstractMessageLite.Builder.addAll(
              values, tireInfo_);
          onChanged();
        } else {
          tireInfoBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder clearTireInfo() {
        if (tireInfoBuilder_ == null) {
          // Back to the shared empty list with the ownership bit cleared.
          tireInfo_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          // Empties the field builder but keeps it.
          tireInfoBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public Builder removeTireInfo(int index) {
        if (tireInfoBuilder_ == null) {
          // Made mutable first so removing an entry never changes a list shared with a built
          // message.
          ensureTireInfoIsMutable();
          tireInfo_.remove(index);
          onChanged();
        } else {
          tireInfoBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public TireInfo.Builder getTireInfoBuilder(
          int index) {
        // Switches the field permanently into field-builder mode; later reads all go through
        // tireInfoBuilder_.
        return getTireInfoFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public TireInfoOrBuilder getTireInfoOrBuilder(
          int index) {
        if (tireInfoBuilder_ == null) {
          // Returns the stored message or, in field-builder mode, the entry's builder if one
          // exists.
          return tireInfo_.get(index);  } else {
          return tireInfoBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public List<? extends TireInfoOrBuilder> 
           getTireInfoOrBuilderList() {
        if (tireInfoBuilder_ != null) {
          // Live view from the field builder when present.
          return tireInfoBuilder_.getMessageOrBuilderList();
        } else {
          // Otherwise a read-only view of the plain list.
          return Collections.unmodifiableList(tireInfo_);
        }
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public TireInfo.Builder addTireInfoBuilder() {
        // Appends a new entry seeded from the empty default and returns its builder for in-place
        // editing.
        return getTireInfoFieldBuilder().addBuilder(
            TireInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public TireInfo.Builder addTireInfoBuilder(
          int index) {
        // Inserts a new default entry at index and returns its builder.
        return getTireInfoFieldBuilder().addBuilder(
            index, TireInfo.getDefaultInstance());
      }
      /**
       * <code>repeated .TireInfo tireInfo = 4;</code>
       */
      public List<TireInfo.Builder> 
           getTireInfoBuilderList() {
        // Builders for every entry, creating the field builder if needed.
        return getTireInfoFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          TireInfo, TireInfo.Builder, TireInfoOrBuilder> 
          getTireInfoFieldBuilder() {
        // Passes the current list and whether this builder owns it (bit 0x08), so the field
        // builder knows whether it must copy before changing it.
        if (tireInfoBuilder_ == null) {
          tireInfoBuilder_ = new RepeatedFieldBuilderV3<
              TireInfo, TireInfo.Builder, TireInfoOrBuilder>(
                  tireInfo_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          // The field builder now owns the entries; tireInfo_ stays null from here on.
          tireInfo_ = null;
        }
        return tireInfoBuilder_;
      }

      /**
       * Builder's dutyStatus, 0 by default.
       */
      private int dutyStatus_ ;
      /**
       * <code>int32 dutyStatus = 5;</code>
       */
      public int getDutyStatus() {
        return dutyStatus_;
      }
      /**
       * <code>int32 dutyStatus = 5;</code>
       */
      public Builder setDutyStatus(int value) {
        
        // Any int is accepted; only 0 is omitted on write and ignored by merges.
        dutyStatus_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 dutyStatus = 5;</code>
       */
      public Builder clearDutyStatus() {
        
        // Back to 0.
        dutyStatus_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder's driverStatus, 0 by default.
       */
      private int driverStatus_ ;
      /**
       * <code>int32 driverStatus = 6;</code>
       */
      public int getDriverStatus() {
        return driverStatus_;
      }
      /**
       * <code>int32 driverStatus = 6;</code>
       */
      public Builder setDriverStatus(int value) {
        
        // Stored as given; 0 means unset on write.
        driverStatus_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 driverStatus = 6;</code>
       */
      public Builder clearDriverStatus() {
        
        // Back to 0.
        driverStatus_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder's lat, 0.0 by default.
       */
      private double lat_ ;
      /**
       * <code>double lat = 7;</code>
       */
      public double getLat() {
        return lat_;
      }
      /**
       * <code>double lat = 7;</code>
       */
      public Builder setLat(double value) {
        
        // Stored unchanged, including NaN; a -0.0 is stored too but is omitted on write.
        lat_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double lat = 7;</code>
       */
      public Builder clearLat() {
        
        // Back to 0.0.
        lat_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder's lon, 0.0 by default.
       */
      private double lon_ ;
      /**
       * <code>double lon = 8;</code>
       */
      public double getLon() {
        return lon_;
      }
      /**
       * <code>double lon = 8;</code>
       */
      public Builder setLon(double value) {
        
        // Same handling as setLat.
        lon_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>double lon = 8;</code>
       */
      public Builder clearLon() {
        
        // Back to 0.0.
        lon_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder's timestamp, 0 by default.
       */
      private long timestamp_ ;
      /**
       * <code>int64 timestamp = 9;</code>
       */
      public long getTimestamp() {
        return timestamp_;
      }
      /**
       * <code>int64 timestamp = 9;</code>
       */
      public Builder setTimestamp(long value) {
        
        // Any long is accepted; negative values take 10 bytes on the wire.
        timestamp_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int64 timestamp = 9;</code>
       */
      public Builder clearTimestamp() {
        
        // Back to 0.
        timestamp_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Used until orgInfoBuilder_ is created, then null.
       */
      private OrgInfo orgInfo_ = null;
      private SingleFieldBuilderV3<
          OrgInfo, OrgInfo.Builder, OrgInfoOrBuilder> orgInfoBuilder_;
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public boolean hasOrgInfo() {
        // Also true once a field builder exists, whether or not a value was set.
        return orgInfoBuilder_ != null || orgInfo_ != null;
      }
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public OrgInfo getOrgInfo() {
        // Field builder checked first, since it holds the value once created.
        if (orgInfoBuilder_ == null) {
          return orgInfo_ == null ? OrgInfo.getDefaultInstance() : orgInfo_;
        } else {
          return orgInfoBuilder_.getMessage();
        }
      }
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public Builder setOrgInfo(OrgInfo value) {
        if (orgInfoBuilder_ == null) {
          // Null rejected on the plain path.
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
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public Builder setOrgInfo(
          OrgInfo.Builder builderForValue) {
        if (orgInfoBuilder_ == null) {
          // Builds the given builder immediately.
          orgInfo_ = builderForValue.build();
          onChanged();
        } else {
          orgInfoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public Builder mergeOrgInfo(OrgInfo value) {
        if (orgInfoBuilder_ == null) {
          // An existing value is merged with the new one; a non-zero orgId in value wins, a 0
          // keeps the current one.
          if (orgInfo_ != null) {
            orgInfo_ =
              OrgInfo.newBuilder(orgInfo_).mergeFrom(value).buildPartial();
          } else {
            // Adopts the given message by reference when nothing is set.
            orgInfo_ = value;
          }
          onChanged();
        } else {
          // Merge done inside the field builder.
          orgInfoBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public Builder clearOrgInfo() {
        // Both branches leave hasOrgInfo false.
        if (orgInfoBuilder_ == null) {
          orgInfo_ = null;
          onChanged();
        } else {
          orgInfo_ = null;
          orgInfoBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public OrgInfo.Builder getOrgInfoBuilder() {
        
        // Switches to field-builder mode; hasOrgInfo is true from then on.
        onChanged();
        return getOrgInfoFieldBuilder().getBuilder();
      }
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      public OrgInfoOrBuilder getOrgInfoOrBuilder() {
        // Live view from the field builder when present.
        if (orgInfoBuilder_ != null) {
          return orgInfoBuilder_.getMessageOrBuilder();
        } else {
          return orgInfo_ == null ?
              OrgInfo.getDefaultInstance() : orgInfo_;
        }
      }
      /**
       * <code>.OrgInfo orgInfo = 10;</code>
       */
      private SingleFieldBuilderV3<
          OrgInfo, OrgInfo.Builder, OrgInfoOrBuilder> 
          getOrgInfoFieldBuilder() {
        // Created lazily, seeded with the current value or the default.
        if (orgInfoBuilder_ == null) {
          orgInfoBuilder_ = new SingleFieldBuilderV3<
              OrgInfo, OrgInfo.Builder, OrgInfoOrBuilder>(
                  getOrgInfo(),
                  getParentForChildren(),
                  isClean());
          // The field builder becomes the only holder of the value.
          orgInfo_ = null;
        }
        return orgInfoBuilder_;
      }

      /**
       * Builder's version, 0 by default.
       */
      private int version_ ;
      /**
       * <code>int32 version = 11;</code>
       */
      public int getVersion() {
        return version_;
      }
      /**
       * <code>int32 version = 11;</code>
       */
      public Builder setVersion(int value) {
        
        // Stored as given; 0 is omitted on write.
        version_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 version = 11;</code>
       */
      public Builder clearVersion() {
        
        // Back to 0.
        version_ = 0;
        onChanged();
        return this;
      }
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Unknown fields passed in are dropped.
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Not merged either.
        return this;
      }

    }

    private static final MogoTaxiBizInfoReq DEFAULT_INSTANCE;
    static {
      // Shared default: empty strings, empty list, zero numbers and absent nested messages.
      DEFAULT_INSTANCE = new MogoTaxiBizInfoReq();
    }

    public static MogoTaxiBizInfoReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<MogoTaxiBizInfoReq>
        PARSER = new AbstractParser<MogoTaxiBizInfoReq>() {
      public MogoTaxiBizInfoReq parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Each parse builds a new instance through the stream constructor.
        return new MogoTaxiBizInfoReq(input, extensionRegistry);
      }
    };

    public static Parser<MogoTaxiBizInfoReq> parser() {
      // Exposed for callers that read this message from a stream or as a nested field.
      return PARSER;
    }

    @Override
    public Parser<MogoTaxiBizInfoReq> getParserForType() {
      return PARSER;
    }

    public MogoTaxiBizInfoReq getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor and accessor-table fields are final and assigned once in the static block below;
   * every nested type's getDescriptor and internalGetFieldAccessorTable reads them.
   */
  private static final Descriptors.Descriptor
    internal_static_TireInfo_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_TireInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_SensorInfo_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SensorInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_OrgInfo_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_OrgInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_MogoTaxiBizInfoReq_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MogoTaxiBizInfoReq_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the root descriptor that the assigner stored during static initialisation.
    return descriptor;
  }
  static {
    // Serialized descriptor data split across string literals; the library joins the pieces and
    // parses them into the file's descriptor.
    String[] descriptorData = {
      "\n\030mogoTaxiBizInfoReq.proto\"\365\001\n\022MogoTaxi" +
      "BizInfoReq\022\016\n\006cityId\030\001 \001(\t\022\016\n\006adCode\030\002 \001" +
      "(\t\022\037\n\nsensorInfo\030\003 \001(\0132\013.SensorInfo\022\033\n\010t" +
      "ireInfo\030\004 \003(\0132\t.TireInfo\022\022\n\ndutyStatus\030\005" +
      " \001(\005\022\024\n\014driverStatus\030\006 \001(\005\022\013\n\003lat\030\007 \001(\001\022\013" +
      "\n\003lon\030\010 \001(\001\022\021\n\ttimestamp\030\t \001(\003\022\031\n\007orgInf" +
      "o\030\n \001(\0132\010.OrgInfo\022\017\n\007version\030\013 \001(\005\"\030\n\007Or" +
      "gInfo\022\r\n\005orgId\030\001 \001(\005\"3\n\nSensorInfo\022\023\n\013te" +
      "mperature\030\001 \001(\t\022\020\n\010humidity\030\002 \001(\t\"W\n\010Tir" +
      "eInfo\022\020\n\010position\030\001 \001(\t\022\020\n\010pressure\030\002 \001(",
      "\t\022\023\n\013temperature\030\003 \001(\t\022\022\n\nstatusCode\030\004 \001" +
      "(\tB5\n&com.zaltatro.ptech.dispatcher2.sdk.m" +
      "odelB\013taxiBizInfob\006proto3"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          // Callback the library invokes with the built root descriptor; storing it here makes
          // getDescriptor work for the index lookups that follow.
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            // Returning null tells the library there are no extensions to register.
            return null;
          }
        };
    // The empty array means this descriptor is built without depending on any other file
    // descriptors.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Positions in getMessageTypes follow the order the types are declared in descriptorData; a
    // wrong index would attach another type's descriptor to TireInfo.
    internal_static_TireInfo_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Property names map to getX/setX methods by name, so they must match the accessor names in
    // TireInfo and its Builder.
    internal_static_TireInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_TireInfo_descriptor,
        new String[] { "Position", "Pressure", "Temperature", "StatusCode", });
    // Index 2 is taken as SensorInfo's descriptor.
    internal_static_SensorInfo_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_SensorInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SensorInfo_descriptor,
        new String[] { "Temperature", "Humidity", });
    // Index 1 is taken as OrgInfo's descriptor.
    internal_static_OrgInfo_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_OrgInfo_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_OrgInfo_descriptor,
        new String[] { "OrgId", });
    // Index 0 is taken as MogoTaxiBizInfoReq's descriptor.
    internal_static_MogoTaxiBizInfoReq_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Eleven names, one per field in field-number order, each matching a getter in
    // MogoTaxiBizInfoReq and its Builder.
    internal_static_MogoTaxiBizInfoReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MogoTaxiBizInfoReq_descriptor,
        new String[] { "CityId", "AdCode", "SensorInfo", "TireInfo", "DutyStatus", "DriverStatus", "Lat", "Lon", "Timestamp", "OrgInfo", "Version", });
  }

}
