/*
 * Converts between a JSON value and a Java array whose component class is a, delegating each
 * element to adapter b. fromJson collects the decoded elements into a list while reader.w() holds,
 * then copies them into a new array of exactly that length. toJson writes the elements through b
 * in index order, between writer.d() and writer.n().
 */
package com.squareup.moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class b extends JsonAdapter<Object> {
   public static final JsonAdapter.Factory c = new JsonAdapter.Factory() {
      @Override
      public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
         Type elementType = Types.a(type);
         if (elementType == null) {
            return null;
         } else if (!annotations.isEmpty()) {
            return null;
         } else {
            Class<?> elementClass = Types.getRawType(elementType);
            JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
            return (new b(elementClass, elementAdapter)).nullSafe();
         }
      }
   };
   private final Class<?> a;
   private final JsonAdapter<Object> b;

   b(Class<?> componentType, JsonAdapter<Object> elementAdapter) {
      this.a = componentType;
      this.b = elementAdapter;
   }

   public Object fromJson(JsonReader reader) throws IOException {
      // The list buffers the elements because their count is unknown until the loop ends.
      List<Object> list = new ArrayList();
      reader.d();

      while(reader.w()) {
         list.add(this.b.fromJson(reader));
      }

      reader.m();
      // Array.newInstance also accepts primitive component classes, and Array.set unboxes into
      // them. For example, three decoded elements give an array of length 3.
      Object array = Array.newInstance(this.a, list.size());

      for(int i = 0; i < list.size(); ++i) {
         Array.set(array, i, list.get(i));
      }

      return array;
   }

   public void toJson(JsonWriter writer, Object value) throws IOException {
      writer.d();
      int size = Array.getLength(value);

      for(int i = 0; i < size; ++i) {
         this.b.toJson(writer, Array.get(value, i));
      }

      writer.n();
   }

   public String toString() {
      return this.b + ".array()";
   }
}
