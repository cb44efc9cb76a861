package app.route;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import navigation2.NavigationDestination;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single-instance route; every ExternalRoute counts as equal to every other.
 */
@Serializable
public final class ExternalRoute implements NavigationDestination {
   @NotNull
   public static final ExternalRoute INSTANCE;
   public static final Lazy<KSerializer<Object>> serializerLazy;

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExternalRoute)) {
         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Constant hash, so it agrees with equals, which treats all instances as equal.
      return -1814450318;
   }

   @NotNull
   public String toString() {
      return "ExternalRoute";
   }

   @NotNull
   public final KSerializer<ExternalRoute> serializer() {
      return this.getSerializerValue();
   }

   private final KSerializer getSerializerValue() {
      return serializerLazy.getValue();
   }

   static {
      // INSTANCE must be assigned before the lazy serializer can run, because createSerializer
      // reads it.
      INSTANCE = new ExternalRoute();
      // PUBLICATION lets concurrent first callers each build a serializer, but only one value is
      // kept.
      serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());
   }

   private static final KSerializer createSerializer() {
      // The serial name is a fixed string separate from this class's package. Changing it changes
      // the serialized form.
      return new ObjectSerializer<>("com.velvatix.mobile.feature.external.ExternalRoute", INSTANCE, new Annotation[0]);
   }
}
