/*
 * Orders BranchResponse groups by the distance of each group's first branch. compare casts both
 * arguments to BranchResponse and reads get(0), so every group needs at least one branch.
 */
package com.galtevik.viewmodel;

import com.galtevik.common.model.Branch;
import com.galtevik.network.request.BranchResponse;

import d0.a.q.a.a;

import java.util.Comparator;

public final class BranchDistanceComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t2) {
    return a.p(((Branch) ((BranchResponse) t).getBranches().get(0)).getDistance(), ((Branch) ((BranchResponse) t2).getBranches().get(0)).getDistance());
  }
}
