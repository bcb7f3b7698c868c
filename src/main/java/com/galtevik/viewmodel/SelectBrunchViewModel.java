/*
 * Loads branches through StoreApi, either near a given point or by name. It also turns a grouped
 * branch response into a flat list. loadNearbyBranches stores the user's location, which
 * toBranchItems needs to compute distances, so distances are only set after that call. Nearby and
 * search results land in separate holders made by BranchStateFactory.
 */
package com.galtevik.viewmodel;

import a0.o.r;

import android.location.Location;

import app.core.base.viewmodel.BaseViewModel;
import app.core.util.BranchComparator;

import com.galtevik.common.model.Branch;
import com.galtevik.network.ResponseWrapper;
import com.galtevik.network.apis.StoreApi;
import com.galtevik.network.request.BranchResponse;

import f0.l.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class SelectBrunchViewModel extends BaseViewModel {
  /**
   * Shared by both requests, so keys persist between calls. A name search sent after a nearby load
   * still carries latitude and longitude, and the reverse is also true.
   */
  public final HashMap<String, Object> params = new HashMap<>();
  /**
   * Null until loadNearbyBranches runs. While it is null, toBranchItems leaves branch distances as
   * they were.
   */
  public Location userLocation;
  public final StoreApi storeApi;
  public final r<Branch> branchLiveData;
  public final f0.d searchState;
  public final f0.d nearbyState;

  public SelectBrunchViewModel(StoreApi storeApi) {
    f0.p.b.i.g(storeApi, "storeApi");
    this.storeApi = storeApi;
    this.branchLiveData = new r<>();
    this.searchState = d0.a.q.a.a.I(BranchStateFactory.searchFactory);
    this.nearbyState = d0.a.q.a.a.I(BranchStateFactory.nearbyFactory);
  }

  public final void loadNearbyBranches(double d, double d2) {
    // Each call replaces any earlier location with a new one.
    Location location = new Location("userLocation");
    this.userLocation = location;
    location.setLatitude(d);
    Location location2 = this.userLocation;
    if (location2 != null) {
      location2.setLongitude(d2);
    }
    // Coordinates are sent as strings from String.valueOf; for example, 31.5 becomes "31.5".
    this.params.put("latitude", String.valueOf(d));
    this.params.put("longitude", String.valueOf(d2));
    o0.a.a.d.g("lat :%s long: %s", new Object[]{Double.valueOf(d), Double.valueOf(d2)});
    subscribe(this.storeApi.getBrunchesWithLocation(this.params), (r) this.nearbyState.getValue());
  }

  public final void searchBranches(String str) {
    f0.p.b.i.g(str, "query");
    // Overwrites any earlier name, while previously stored coordinates stay in params and are sent
    // too.
    this.params.put("name", str);
    subscribe(this.storeApi.searchByBranchName(this.params), (r) this.searchState.getValue());
  }

  // Sets each branch's distance from the user in km, sorts the branches and flattens
  // the groups into a list of group names each followed by its branches.
  public final ArrayList<Object> toBranchItems(ResponseWrapper<List<BranchResponse>> response) {
    f0.p.b.i.g(response, "response");
    ArrayList<Object> items = new ArrayList<>();
    Collection<BranchResponse> data = response.getData();
    // A null or empty data collection yields an empty list.
    if (data != null && !data.isEmpty()) {
      for (BranchResponse branchResponse : response.getData()) {
        List<Branch> branches = branchResponse.getBranches();
        ArrayList<Branch> sortedBranches = new ArrayList<>();
        for (Branch branch : branches) {
          String latitude = branch.getLatitude();
          // Branches with a null or empty latitude keep whatever distance they already had.
          if (latitude != null && latitude.length() != 0 && this.userLocation != null) {
            Location storeLocation = new Location("store location");
            String longitude = branch.getLongitude();
            // A null longitude or latitude becomes 0.0. A non-numeric string makes parseDouble
            // throw NumberFormatException.
            storeLocation.setLongitude(longitude != null ? Double.parseDouble(longitude) : 0.0);
            String storeLatitude = branch.getLatitude();
            storeLocation.setLatitude(storeLatitude != null ? Double.parseDouble(storeLatitude) : 0.0);
            Location currentLocation = this.userLocation;
            branch.setDistance(currentLocation != null ? (double) currentLocation.distanceTo(storeLocation) : 0.0);
            if (branch.getDistance() != null) {
              Double distance = branch.getDistance();
              f0.p.b.i.e(distance);
              // distanceTo gives metres as a float, and dividing by 1000 turns that into
              // kilometres; for example, 2500 becomes 2.5.
              branch.setDistance(distance / 1000);
            }
          }
          sortedBranches.add(branch);
        }
        // Lists of zero or one branch are left as they are.
        if (sortedBranches.size() > 1) {
          d0.a.q.a.a.a0(sortedBranches, new BranchComparator<>());
        }
        branchResponse.setBranches(sortedBranches);
      }
      // Groups are reordered by their first branch's distance, which is read after the per-group
      // sort. A group left with no branches makes get(0) fail.
      response.setData(e_2.l(response.getData(), new BranchDistanceComparator<>()));
      // Example: groups A [b1, b2] and B [b3] give ["A", b1, b2, "B", b3].
      for (BranchResponse branchResponse : response.getData()) {
        items.add(branchResponse.getName());
        items.addAll(branchResponse.getBranches());
      }
    }
    return items;
  }
}
