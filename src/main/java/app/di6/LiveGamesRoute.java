package app.di6;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import serialization.SerializableType;
import serialization.TypeSerializer;

import serializers.SingletonSerializer;

/**
 * Every LiveGamesRoute compares equal to every other and shares one fixed hash code, so any
 * instance works as the same key.
 */
@SerializableType
public final class LiveGamesRoute {
   @NotNull
   public static final LiveGamesRoute INSTANCE = new LiveGamesRoute();
   /**
    * PUBLICATION mode lets racing threads each build a serializer, but only the first result is
    * kept and returned afterwards.
    */
   public static final Lazy<TypeSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, LiveGamesRoute::serializerLazy$lambda$0);

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LiveGamesRoute)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 1412556765;
   }

   @Override
   @NotNull
   public String toString() {
      return "LiveGamesRoute";
   }

   public static final TypeSerializer serializerLazy$lambda$0() {
      return new SingletonSerializer<>("com.velvatix.mobile.feature.live_games.LiveGamesRoute", LiveGamesRoute.INSTANCE, new Annotation[0]);
   }

   public final TypeSerializer getSerializer() {
      return serializerLazy.getValue();
   }

   @NotNull
   public final TypeSerializer<LiveGamesRoute> serializer() {
      return this.getSerializer();
   }
}
