/*
 * Bounded list that drops its oldest element, the one at index 0, whenever adding would exceed the
 * capacity given at construction, so a capacity-3 list holding a, b, c becomes b, c, d after
 * add(d).
 */
package com.pridator.module.v2x.utils.collection;

import java.util.ArrayList;

public class FixSizeArrayList<T> extends ArrayList<T> {

  private int capacity;

  public FixSizeArrayList(int capacity) {
    this.capacity = capacity;
  }

  @Override
  public boolean add(T object) {
    if (size() + 1 > capacity) {
      remove(0);
    }
    return super.add(object);
  }

  @Override
  public void add(int index, T object) {
    super.add(index, object);
    if (size() > capacity) {
      super.remove(0);
    }
  }

  public T getLast(){
    if(size() > 0 ){
      return super.get(size() - 1);
    }else{
      return null;
    }
  }
}
