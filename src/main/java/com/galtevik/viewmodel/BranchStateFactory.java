/*
 * Supplies a new, empty holder for branch-list view states on each a() call. The two shared
 * instances back SelectBrunchViewModel's nearbyState and searchState, so nearby and search results
 * never share a holder.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import com.galtevik.network.IViewState;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.request.BranchResponse;

import f0.p.a.a;
import f0.p.b.j;

import java.util.List;

public final class BranchStateFactory extends j
    implements a<r<IViewState<ResponseWrapper<List<? extends BranchResponse>>>>> {
  /**
   * Type 0 is used for nearby results and type 1 for search results. Both build the same kind of
   * holder, but each state gets its own instance.
   */
  public static final BranchStateFactory nearbyFactory = new BranchStateFactory(0);
  public static final BranchStateFactory searchFactory = new BranchStateFactory(1);
  public final int type;

  public BranchStateFactory(int i) {
    super(0);
    this.type = i;
  }

  @Override
  public r<IViewState<ResponseWrapper<List<? extends BranchResponse>>>> a() {
    int i = this.type;
    if (i == 0) {
      return new r<>();
    }
    if (i == 1) {
      return new r<>();
    }
    // Any type other than 0 or 1 ends here, and throwing null raises a NullPointerException.
    throw null;
  }
}
