/*
 * Shows search results for a query passed in the fragment arguments. onCreate reads the query, and
 * onViewCreated binds the views, titles the toolbar with it and sets up the list. It then starts
 * an ExportStarterImpl with the query, the background executor and the main-thread poster. The
 * results arrive in onExported, which installs a SearchResultAdapter. A click on a Braderix opens
 * it at 0. A click on an Item opens the row holder's Braderix at that item's position.
 */
package com.elrivel.braderix.presentation.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.concurrent.impl.BackgroundTaskExecutor;
import app.braderix.repository.BraderixRepositoryImpl;
import app.export.contract.ExportStarter;
import app.export.impl.ExportStarterImpl;
import app.player.controls.adapters.SearchResultAdapter;
import app.ui.listener.RecyclerClickListener;
import app.thread.MainThreadPoster;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrivel.braderix.R;
import com.elrivel.braderix.domain.model.Braderix;
import com.elrivel.braderix.domain.model.item.Item;
import com.elrivel.braderix.presentation.ui.adapters.viewholders.MultiItemViewHolder;
import com.elrivel.braderix.presentation.ui.fragments.base.BaseFragment;

import java.util.List;

public class SearchFragment extends BaseFragment implements ExportStarter.ExportListener, RecyclerClickListener {

  @BindView(R.id.recycleview_filelist)
  RecyclerView recyclerView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * Null until onExported runs. onItemClick reads its items list.
   */
  private SearchResultAdapter adapter;

  /**
   * Read once from the QUERY_KEY argument and used both in the title and in the search.
   */
  private String query;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.search_result_view, container, false);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Without arguments the query stays null.
    if (getArguments() != null) {
      query = getArguments().getString("QUERY_KEY");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first, since the toolbar and recyclerView fields are used just below.
    ButterKnife.bind(this, view);
    toolbar.setTitle(getString(R.string.search_result) + " " + query);
    toolbar.setNavigationIcon(R.drawable.nav_back_blck);
    toolbar.setNavigationOnClickListener(new SearchNavClickListener(this));

    LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
    // RecyclerView lays out nothing without a layout manager, so the vertical manager is set
    // before any adapter arrives.
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(llm);

    // The helper is only a local. Results come back through this fragment as its ExportListener.
    ExportStarterImpl listHelper = new ExportStarterImpl(
      BackgroundTaskExecutor.getInstance(),
      MainThreadPoster.getInstance(),
      BraderixRepositoryImpl.getInstance(),
      this,
      query
    );
    listHelper.start();
  }

  @Override
  public void onExported(List<Object> canomas) {
    // Each result list replaces the adapter as a whole. Its elements may be Braderix or Item
    // objects, which onItemClick tells apart.
    adapter = new SearchResultAdapter(this, canomas);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Errors are ignored, so the list keeps whatever adapter it had, or none.
   */
  @Override
  public void onExportError() {

  }

  @Override
  public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
    analytics.logSearchResultClick();
    // Any other element type fails both checks, and the click is only logged.
    if (adapter.items.get(position) instanceof Braderix) {
      host.openBraderixAt((Braderix) adapter.items.get(position), 0);
    } else if (adapter.items.get(position) instanceof Item) {
      // For an Item the row's holder supplies the owning Braderix. The item's position, cast to
      // int, takes the place of the 0 used for a whole Braderix.
      MultiItemViewHolder holder = (MultiItemViewHolder) viewHolder;
      host.openBraderixAt(holder.braderix, (int) holder.item.getPosition());
    }
  }

}
