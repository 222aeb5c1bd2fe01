/*
 * Shows one project's stored points in a TableView and lets the user select rows by tapping row
 * headers. Floating action buttons act on that selection: add, delete, point detail, show on map,
 * or stake out. Each onResume clears the selection and starts a PointsRetriveTask: onPreExecute
 * reads the localization and geoid flags on the main thread, doInBackground fills gisPoints
 * through getPoints, and onPostExecute hands the list to the adapter. Selection lives in
 * selectedRows; updateActionState maps its size to the visible buttons, and
 * refreshVisibleSelection repaints only the row and cell holders on screen, including after every
 * scroll.
 */
package com.solmevio.hctracker.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.tableview.MyTableAdapter;
import com.solmevio.hctracker.activities.tableview.holder.ColumnHeaderViewHolder;
import com.solmevio.hctracker.activities.tableview.model.CellModel;
import com.solmevio.hctracker.activities.tableview.popup.ColumnHeaderLongPressPopup;
import com.solmevio.hctracker.activities.ui.dashboard.MainActivity4;
import com.solmevio.hctracker.activities.ui.export.ExportHelper;
import com.solmevio.hctracker.activities.ui.project.AddPointActivity;
import com.solmevio.hctracker.activities.ui.project.GeoidUtils;
import com.solmevio.hctracker.activities.ui.project.PointDetailActivity;
import com.solmevio.hctracker.activities.ui.project.SimplePointsMapFragment;
import com.solmevio.hctracker.databinding.FragmentMainBinding;
import com.solmevio.hctracker.gnssutils.Localization;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.utils.CoordinateConversion;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;

public class TableFragment extends Fragment implements View.OnClickListener {

    private static final String LOG_TAG = TableFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the project name and onCreate reads it back.
     */
    private static final String ARG_DB_NAME = "DB_NAME";
    /**
     * Intent extra key that carries this fragment's simple class name to AddPointActivity.
     */
    private static final String ACTIVITY_NAME = "ACTIVITY_NAME";

    /**
     * Project database name. It is passed to every DbHelper call and forms per-project preference
     * keys such as WHERE_QUERY_ and SELECTED_ITEM_STRING_. It stays null if the fragment was
     * created without arguments.
     */
    private String dbName;
    /**
     * Non-null only between onCreateView and onDestroyView, so methods that can run after the view
     * is gone check it first.
     */
    private FragmentMainBinding binding;
    private MyTableAdapter mTableAdapter;
    /**
     * The most recent load task. reloadPoints cancels it before replacing it, and onPause, onStop
     * and onDestroy cancel it too.
     */
    private PointsRetriveTask pointsRetriveTask;
    /**
     * A single listener shared by the three recycler views, so onDestroyView can remove the same
     * object from each of them.
     */
    private RecyclerView.OnScrollListener selectionScrollListener;
    /**
     * Grid loader that getPoints fills on the background thread. It is unloaded in onDestroy, or
     * in onCancelled when a load was still running.
     */
    private GeoidUtils geoidUtils2;
    /**
     * Application context cached in onCreate, so getPoints can reach the database and files
     * directory from the background thread without requireContext.
     */
    private Context appContext;
    /**
     * Geoid settings from DbHelper.getGeoid, with placeholder values until onCreateView reads the
     * real ones. getPoints uses the third value: 1 selects the grid file under the app files
     * directory, anything else selects the path held in the second value.
     */
    private Triple<Integer, String, Integer> geoidValues = new Triple<>(0, "", 0);
    /**
     * True while the expanded menu is open; a second tap on more_fab then opens point detail
     * instead of reopening the menu.
     */
    private boolean fabExpanded = false;
    private SharedPreferences filterSettingSharePref;
    /**
     * Persisted filter clause for this project, passed to DbHelper.getTablePoints. An empty string
     * means no filter, and it also decides the empty-state text and what the extended button does.
     */
    private String whereQuery = "";
    /**
     * Loaded once in onCreate; showFABMenu plays fromButtonAnima and rotateOpenAnim each time the
     * menu opens.
     */
    Animation fromButtonAnima, toButtonAnima, rotateOpenAnim, rotateCloseAnim;
    /**
     * Maps adapter row position to point id, in insertion order. Its size picks the visible
     * buttons, and with exactly one entry, getSingleSelectedPointId returns that entry's value.
     * Keys only match the list currently loaded, so onResume and deletePoint clear it before a
     * reload.
     */
    private final LinkedHashMap<Integer, Integer> selectedRows = new LinkedHashMap<>();
    /**
     * Filled by getPoints on the background thread, then read on the main thread by onPostExecute,
     * hideProgressBar and updateActionState.
     */
    List<GisPoint> gisPoints = new ArrayList<>();

    /**
     * Stores the project name in the fragment arguments, which Android restores when it re-creates
     * the fragment.
     */
    public static TableFragment newInstance(String projectName) {
        TableFragment fragment = new TableFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DB_NAME, projectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dbName = getArguments().getString(ARG_DB_NAME);
        }
        appContext = requireContext().getApplicationContext();
        filterSettingSharePref = requireContext().getSharedPreferences("FILTER_SEARCH_CONFIG", Context.MODE_PRIVATE);
        // The key joins the prefix with dbName, so each project keeps its own filter; with no
        // stored key the result is "" and the list is unfiltered.
        whereQuery = filterSettingSharePref.getString("WHERE_QUERY_" + dbName, ""); // default value is ""

        // Loading the animations here means each menu opening reuses the same objects instead of
        // inflating them again.
        fromButtonAnima = AnimationUtils.loadAnimation(requireContext(), R.anim.from_bottom_anim);

        toButtonAnima = AnimationUtils.loadAnimation(requireContext(), R.anim.to_bottom_anim);

        rotateCloseAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_close_anim);

        rotateOpenAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate_open_anim);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root view.
        binding = FragmentMainBinding.inflate(inflater, container, false);

        // Every button below is routed to onClick, which dispatches on the view id.
        binding.deletePointFab.setOnClickListener(this);
        binding.addPointFab.setOnClickListener(this);
        binding.moreFab.setOnClickListener(this);
        binding.viewBg.setOnClickListener(this);
        binding.extendFabAction.setOnClickListener(this);
        binding.llPointDetail.setOnClickListener(this);
        binding.llShowOnMap.setOnClickListener(this);
        binding.llStakeOut.setOnClickListener(this);
        binding.fabStakeOut.setOnClickListener(this);
        binding.fabShowOnMap.setOnClickListener(this);

        // The adapter and listeners must exist before onResume starts the first load, whose
        // onPostExecute calls into mTableAdapter.
        initializeTableView(binding.myTableView);

        // Read here because onCreateView runs before onResume, so geoidValues is set before
        // getPoints reads its third value.
        geoidValues = DbHelper.getGeoid(getContext(), dbName);
        geoidUtils2 = new GeoidUtils();
        return binding.getRoot();
    }

    /**
     * Creates the adapter and installs MyTableViewListener2, which routes taps into selectedRows.
     * It also attaches the shared scroll listener so selection colors follow the map rather than
     * recycled holders.
     */
    private void initializeTableView(@NonNull TableView tableView) {
        mTableAdapter = new MyTableAdapter(requireContext());
        tableView.setAdapter(mTableAdapter);
        // Selection colors are left to applySelectionToVisibleRow, driven by selectedRows, rather
        // than the table's own selection colors.
        tableView.setIgnoreSelectionColors(true);
        tableView.setTableViewListener(new MyTableViewListener2(tableView));

        selectionScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Posting defers the repaint until after the scroll pass, when newly bound holders
                // exist and can be found by position.
                recyclerView.post(() -> refreshVisibleSelection());
            }
        };

        // The row headers, cells and column headers can scroll separately, so each needs the
        // listener for newly shown holders to be repainted.
        tableView.getRowHeaderRecyclerView().addOnScrollListener(selectionScrollListener);
        tableView.getCellRecyclerView().addOnScrollListener(selectionScrollListener);
        tableView.getColumnHeaderRecyclerView().addOnScrollListener(selectionScrollListener);
    }

    public void showProgressBar() {
        // INVISIBLE rather than GONE keeps the table's layout space while the load runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.myTableView.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs from onPostExecute after the adapter has the new list. With points present, it shows
     * the table and recomputes the buttons. With none, it hides all action buttons and turns the
     * extended button into remove filter or add first point, based on the same whereQuery test
     * that onClick uses.
     */
    public void hideProgressBar() {
        binding.progressBar.setVisibility(View.INVISIBLE);

        if (!gisPoints.isEmpty()) {
            binding.myTableView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.INVISIBLE);
            updateActionState();
        } else {
            // An empty list has no rows to select, so the map is emptied directly; no repaint is
            // needed because no rows are drawn.
            selectedRows.clear();

            binding.myTableView.setVisibility(View.INVISIBLE);
            binding.llEmpty.setVisibility(View.VISIBLE);

            binding.moreFab.hide();
            binding.deletePointFab.hide();
            binding.addPointFab.hide();
            closeFABMenu();

            if (!whereQuery.isEmpty()) {
                binding.tvEmpty.setText(R.string.there_are_no_points_in_your_search_filter);
                binding.extendFabAction.setText(R.string.remove_filter);
                binding.extendFabAction.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_delete_white_24dp));
            } else {
                binding.tvEmpty.setText(getString(R.string.you_don_t_have_any_points_in_this_project));
                binding.extendFabAction.setText(getString(R.string.add_first_point));
                binding.extendFabAction.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white_24dp));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.delete_point_fab) {
            showDeleteDialog();
        } else if (id == R.id.add_point_fab) {
            Intent intent = new Intent(getContext(), AddPointActivity.class);
            intent.putExtra("PROJECT_NAME", dbName);
            intent.putExtra(ACTIVITY_NAME, getClass().getSimpleName());
            startActivity(intent);
        } else if (id == R.id.extend_fab_action) {
            // Same test as in hideProgressBar: a non-empty filter means this button is labeled
            // remove filter.
            if (!whereQuery.isEmpty()) {
                // Both the field and the stored preference are cleared, so the reload below and
                // the next onCreate both see no filter.
                whereQuery = "";
                filterSettingSharePref.edit()
                        .putString("WHERE_QUERY_" + dbName, "")
                        .apply();

                pointsRetriveTask = new PointsRetriveTask();
                pointsRetriveTask.execute();
            } else {
                Intent intent = new Intent(getContext(), AddPointActivity.class);
                intent.putExtra("PROJECT_NAME", dbName);
                intent.putExtra(ACTIVITY_NAME, getClass().getSimpleName());
                startActivity(intent);
            }
        } else if (id == R.id.more_fab) {
            // The more button acts only with exactly one selected row; the first tap expands the
            // menu and a tap while expanded opens point detail.
            if (selectedRows.size() != 1) return;
            if (!fabExpanded) {
                onMoreFabClicked();
            } else {
                initPointDetail();
            }
        } else if (id == R.id.view_bg) {
            // Tapping the dimmed background behind the menu collapses it.
            closeFABMenu();
        } else if (id == R.id.ll_stake_out || id == R.id.fab_stake_out) {
            initStakeOutFragment();
        } else if (id == R.id.ll_show_on_map || id == R.id.fab_show_on_map) {
            initShowOnMap();
        } else if (id == R.id.ll_point_detail) {
            initPointDetail();
        }
    }

    /**
     * Looks up the single selected id and reloads that point from the database by id, then passes
     * the point object to PointDetailActivity. With no single selection it does nothing; if the id
     * no longer exists it shows a toast.
     */
    private void initPointDetail() {
        Integer id = getSingleSelectedPointId();
        if (id == null) {
            return;
        }
        GisPoint point = DbHelper.getPointById(requireContext(), dbName, id);
        if (point == null) {
            Toast.makeText(requireContext(), "Point not found", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(requireContext(), PointDetailActivity.class);
        intent.putExtra("project", dbName);
        intent.putExtra("point", point);
        Log.i("log_ppllmmbb", "point id is: " + point.id);
        startActivity(intent);
    }

    /**
     * Shows a full-screen map dialog for the single selected point, passing getY then getX. The
     * menu is closed first so it is not left expanded behind the dialog.
     */
    private void initShowOnMap() {
        Integer id = getSingleSelectedPointId();
        if (id == null) {
            return;
        }
        GisPoint point = DbHelper.getPointById(requireContext(), dbName, id);
        if (point == null) {
            Toast.makeText(requireContext(), "Point not found", Toast.LENGTH_SHORT).show();
            return;
        }

        closeFABMenu();
        SimplePointsMapFragment stakingMapFragment = SimplePointsMapFragment.Companion.newInstance(dbName, point.getY(), point.getX());
        stakingMapFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
        stakingMapFragment.show(requireActivity().getSupportFragmentManager(), "SIMPLE_POINTS_MAP");
    }

    /**
     * Stake out runs only when this project is the default database. It stores the mission name
     * and point id in the goToStake preferences and then starts MainActivity4. apply updates the
     * in-memory preferences at once, so the values can be read before the disk write completes.
     */
    private void initStakeOutFragment() {
        Integer id = getSingleSelectedPointId();
        if (id == null) {
            return;
        }

        if (dbName.equals(DbHelper.getDefaultDatabase(requireContext()))) {
            SharedPreferences sharedPreferences = requireContext().getSharedPreferences("goToStake", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            editor1.putString("mission", "TableFragment");
            editor1.putInt("pointId", id);
            editor1.apply();
            startActivity(new Intent(requireContext(), MainActivity4.class));
        } else {
            Toast.makeText(requireContext(), "This feature just works on default project", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null for zero or several selected rows; with exactly one, the iterator's first value
     * is the only point id.
     */
    private Integer getSingleSelectedPointId() {
        if (selectedRows.size() != 1) return null;
        return selectedRows.values().iterator().next();
    }

    /**
     * Cancels running animations and resets translation, scale, alpha and rotation, so the next
     * showFABMenu starts from normal geometry before the view is hidden.
     */
    private void hideMenuView(View view) {
        view.animate().cancel();
        view.clearAnimation();
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        view.setRotation(0f);
        view.setVisibility(View.GONE);
    }

    /**
     * Collapses the menu and restores the more button's collapsed icon and rotation. It returns at
     * once when the view is destroyed, because updateActionState and hideProgressBar call it on
     * many paths.
     */
    private void closeFABMenu() {
        if (binding == null) return;

        fabExpanded = false;
        binding.viewBg.animate().cancel();
        binding.viewBg.clearAnimation();
        binding.viewBg.setVisibility(View.GONE);

        hideMenuView(binding.llChoiceMenu);
        hideMenuView(binding.llPointDetail);
        hideMenuView(binding.llShowOnMap);
        hideMenuView(binding.llStakeOut);
        hideMenuView(binding.fabShowOnMap);
        hideMenuView(binding.fabStakeOut);

        binding.moreFab.animate().cancel();
        binding.moreFab.clearAnimation();
        binding.moreFab.setImageResource(R.drawable.ic_more_vert_dark);
        binding.moreFab.setRotation(90f);

        // Many children just became GONE, so a layout and redraw of the root is requested in one
        // step.
        binding.getRoot().requestLayout();
        binding.getRoot().invalidate();
    }

    /**
     * Expands only when the background is hidden, so a repeated tap while the menu is open does
     * not replay the animations.
     */
    private void onMoreFabClicked() {
        if (selectedRows.size() != 1) return;

        if (binding.viewBg.getVisibility() == View.GONE) {
            binding.viewBg.setVisibility(View.VISIBLE);
            showFABMenu();
        }
    }

    /**
     * Checks the single-selection rule again, then sets fabExpanded before showing the views, so
     * onClick's next more_fab tap opens point detail.
     */
    private void showFABMenu() {
        if (selectedRows.size() != 1) return;

        fabExpanded = true;

        binding.llShowOnMap.setVisibility(View.VISIBLE);
        binding.llStakeOut.setVisibility(View.VISIBLE);
        binding.fabShowOnMap.setVisibility(View.VISIBLE);
        binding.fabStakeOut.setVisibility(View.VISIBLE);
        binding.llChoiceMenu.setVisibility(View.VISIBLE);
        binding.llChoiceMenu.startAnimation(fromButtonAnima);

        binding.llPointDetail.setVisibility(View.VISIBLE);
        binding.llPointDetail.startAnimation(fromButtonAnima);

        binding.moreFab.setImageResource(R.drawable.ic_point_correction);
        binding.moreFab.startAnimation(rotateOpenAnim);
    }

    /**
     * Copies the ids out before deleting, since clearSelection below empties the map. Example:
     * selection {3→17, 5→42} deletes ids 17 and 42, clears the selection and reloads, because the
     * old row positions no longer match.
     */
    private void deletePoint() {
        if (selectedRows.isEmpty()) return;

        List<Integer> idsToDelete = new ArrayList<>(selectedRows.values());
        for (Integer id : idsToDelete) {
            DbHelper.deletePoint(requireActivity(), dbName, id);
        }

        clearSelection();
        reloadPoints();
    }

    /**
     * Cancels any running load so two tasks are not both filling gisPoints. After cancel,
     * AsyncTask calls onCancelled instead of onPostExecute, so only the newest task updates the
     * table.
     */
    private void reloadPoints() {
        if (pointsRetriveTask != null) {
            pointsRetriveTask.cancel(true);
        }

        pointsRetriveTask = new PointsRetriveTask();
        pointsRetriveTask.execute();
    }

    /**
     * Adds or removes one row, then updates buttons and colors. Example: tap row 2 (id 15) gives
     * {2→15}, which shows delete and more; tap row 4 (id 9) gives two entries, which hides more;
     * tap row 2 again leaves {4→9}.
     */
    private void toggleRowSelection(int rowIndex, int pointId) {
        if (selectedRows.containsKey(rowIndex)) {
            selectedRows.remove(rowIndex);
        } else {
            selectedRows.put(rowIndex, pointId);
        }

        Log.d("MULTI_SELECT", "selected rows=" + selectedRows.keySet() + ", selected ids=" + selectedRows.values());

        updateActionState();
        refreshVisibleSelection();
    }

    /**
     * Even with nothing selected it still syncs the buttons, but skips closing the menu and
     * repainting because no row is colored.
     */
    private void clearSelection() {
        if (selectedRows.isEmpty()) {
            updateActionState();
            return;
        }

        selectedRows.clear();
        closeFABMenu();
        updateActionState();
        refreshVisibleSelection();
    }

    /**
     * Every branch closes the menu first, so any change in selection collapses it. Zero selected
     * shows add only when points exist, since the empty state uses the extended button. One
     * selected shows delete and more. Several selected show delete only and hide every
     * single-point menu entry.
     */
    private void updateActionState() {
        if (binding == null) return;

        int selectedCount = selectedRows.size();

        if (selectedCount == 0) {
            closeFABMenu();
            binding.moreFab.hide();
            binding.deletePointFab.hide();

            if (gisPoints.isEmpty()) {
                binding.addPointFab.hide();
            } else {
                binding.addPointFab.show();
            }
        } else if (selectedCount == 1) {
            closeFABMenu();
            binding.addPointFab.hide();
            binding.deletePointFab.show();
            binding.moreFab.show();
        } else {
            closeFABMenu();
            binding.addPointFab.hide();
            binding.moreFab.hide();
            binding.deletePointFab.show();

            binding.llShowOnMap.setVisibility(View.GONE);
            binding.llStakeOut.setVisibility(View.GONE);
            binding.fabShowOnMap.setVisibility(View.GONE);
            binding.fabStakeOut.setVisibility(View.GONE);
            binding.llPointDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the row header layout manager to find which row positions are on screen and repaints
     * each from selectedRows. NO_POSITION means nothing is laid out yet, so there is nothing to
     * paint.
     */
    private void refreshVisibleSelection() {
        if (binding == null) return;

        TableView tableView = binding.myTableView;
        LinearLayoutManager rowHeaderLayoutManager = tableView.getRowHeaderLayoutManager();
        int firstVisibleRaw = rowHeaderLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleRaw = rowHeaderLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleRaw == RecyclerView.NO_POSITION || lastVisibleRaw == RecyclerView.NO_POSITION) {
            return;
        }

        for (int rowIndex = firstVisibleRaw; rowIndex <= lastVisibleRaw; rowIndex++) {
            boolean isSelected = selectedRows.containsKey(rowIndex);
            applySelectionToVisibleRow(tableView, rowIndex, isSelected);
        }
    }

    /**
     * Paints the row header holder and each on-screen cell holder of one row. Each row in the cell
     * list is itself a CellRecyclerView found by the row position, and only its visible columns
     * have holders to paint. Off-screen holders are skipped here, and the scroll listener paints
     * them once they appear.
     */
    private void applySelectionToVisibleRow(@NonNull TableView tableView,
                                            int rowIndex,
                                            boolean isSelected) {

        int backgroundColor = isSelected
                ? tableView.getSelectedColor()
                : tableView.getUnSelectedColor();

        AbstractViewHolder.SelectionState selectionState = isSelected
                ? AbstractViewHolder.SelectionState.SELECTED
                : AbstractViewHolder.SelectionState.UNSELECTED;

        RecyclerView.ViewHolder rowHeaderViewHolder =
                tableView.getRowHeaderRecyclerView().findViewHolderForAdapterPosition(rowIndex);

        if (rowHeaderViewHolder instanceof AbstractViewHolder) {
            AbstractViewHolder abstractViewHolder = (AbstractViewHolder) rowHeaderViewHolder;
            abstractViewHolder.setBackgroundColor(backgroundColor);
            abstractViewHolder.setSelected(selectionState);
        }

        View rowView = tableView.getCellLayoutManager().findViewByPosition(rowIndex);
        if (!(rowView instanceof CellRecyclerView)) {
            return;
        }

        CellRecyclerView cellRecyclerView = (CellRecyclerView) rowView;
        RecyclerView.LayoutManager layoutManager = cellRecyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleColumn = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleColumn = linearLayoutManager.findLastVisibleItemPosition();

        if (firstVisibleColumn == RecyclerView.NO_POSITION || lastVisibleColumn == RecyclerView.NO_POSITION) {
            return;
        }

        for (int columnIndex = firstVisibleColumn; columnIndex <= lastVisibleColumn; columnIndex++) {
            RecyclerView.ViewHolder holder =
                    cellRecyclerView.findViewHolderForAdapterPosition(columnIndex);
            if (holder instanceof AbstractViewHolder) {
                AbstractViewHolder abstractViewHolder = (AbstractViewHolder) holder;
                abstractViewHolder.setBackgroundColor(backgroundColor);
                abstractViewHolder.setSelected(selectionState);
            }
        }
    }

    /**
     * The positive button deletes every selected point through deletePoint; the negative button
     * and cancelling leave the selection untouched.
     */
    private void showDeleteDialog() {
        new FancyAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.delete_point))
                .setBackgroundColor(Color.parseColor("#303F9F"))
                .setMessage(getString(R.string.do_you_really_want_to_delete_point))
                .setNegativeBtnText(getString(R.string.cancel))
                .setPositiveBtnText(getString(R.string.delete))
                .setAnimation(com.shashank.sony.fancydialoglib.Animation.SIDE)
                .isCancellable(true)
                .setIcon(R.drawable.ic_delete_white_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        deletePoint();
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .build();
    }

    /**
     * Runs on the background thread. It refills gisPoints from the database with whereQuery, then
     * sets geoid and orthometric heights, replaces coordinates with UTM values in the project
     * zone, adds localized E/N/Z when enabled, and finally sets scale factors. Each step reads
     * values written by the step before it.
     */
    private void getPoints(boolean localization_enabled, boolean geoidUsed) {
        gisPoints.clear();

        String projectUtmZone = DbHelper.getUtmProjectionZone(appContext, dbName);

        // df uses the default locale's symbols for display strings. dfRound uses US symbols so its
        // output always uses '.' and Float.parseFloat can read it back; in a locale with a comma
        // decimal, df would give "12,3456", which parseFloat rejects.
        DecimalFormat df = new DecimalFormat("######0.0000");
        DecimalFormat dfRound = new DecimalFormat("######0.0000", DecimalFormatSymbols.getInstance(Locale.US));

        List<GisPoint> tempPoints = DbHelper.getTablePoints(appContext, dbName, whereQuery);
        gisPoints.addAll(tempPoints);

        Localization localization = null;
        if (localization_enabled) {
            localization = DbHelper.getLocalizationParameters(appContext, dbName);
        }
        // The grid file under the app files directory is used when geoidValues' third value is 1;
        // otherwise the path stored in the project's geoid settings is used.
        String filePath = appContext.getFilesDir().getPath() + File.separator + "Geoid" + File.separator + "irg2018.GGF";
        String geoid_path;
        if (geoidUsed) {
            if (geoidValues.getThird() == 1) {
                geoidUtils2.loadGrid(filePath);
            } else {
                geoid_path = DbHelper.getGeoid(appContext, dbName).getSecond();
                geoidUtils2.loadGrid(geoid_path);
            }

            for (int z = 0; z < gisPoints.size(); z++) {

                // The geoid height at the point's y and x strings is rounded to four decimals by
                // formatting and parsing it back. Example: 27.123456 becomes "27.1235" and then
                // 27.1235f.
                float geoidHeight = Float.parseFloat(dfRound.format(geoidUtils2.geoidHeight(Float.parseFloat(gisPoints.get(z).y), Float.parseFloat(gisPoints.get(z).x))));
                // Orthometric height is the stored altitude minus the geoid height. Example:
                // 1250.5 − 27.1235 gives "1223.3765". An altitude of "null" or empty yields the
                // string "null".
                String orthometricHeight = (gisPoints.get(z).getAltitude().equals("null")) || gisPoints.get(z).getAltitude().isEmpty()
                        ? "null" : df.format(Float.parseFloat(gisPoints.get(z).altitude) - geoidHeight);

                gisPoints.get(z).setGeoid_height(String.valueOf(geoidHeight));
                gisPoints.get(z).setOrthometric_height(orthometricHeight);

            }
        } else {
            // Without a geoid, both fields get the same "null" string used above for a missing
            // altitude.
            for (int z = 0; z < gisPoints.size(); z++) {
                gisPoints.get(z).setOrthometric_height("null");
                gisPoints.get(z).setGeoid_height("null");
            }
        }
        // The result is read by index alongside gisPoints below, so it must hold one entry per
        // point in the same order.
        List<CoordinateConversion.UTM2> UTM2 = DbHelper.getAllUtmPoints2(appContext, dbName, gisPoints, projectUtmZone);
        for (int i = 0; i < UTM2.size(); i++) {
            Log.e("TAGPOINTLIST", "easting: " + UTM2.get(i).getEasting() + ", northing: " + UTM2.get(i).getNorthing());
        }

        for (int i = 0; i < gisPoints.size(); i++) {
            // Northing, easting and altitude are overwritten with four-decimal strings from the
            // UTM conversion; the scale-factor step below reads these new values.
            gisPoints.get(i).setNorthing(df.format(UTM2.get(i).getNorthing()));
            gisPoints.get(i).setEasting(df.format(UTM2.get(i).getEasting()));
            gisPoints.get(i).setAltitude(df.format(UTM2.get(i).getAltitude()));
            if (localization_enabled) {
                // When both control points have type "0", the 2D transform gives E and N only.
                // Otherwise the 3D transform runs, with flags telling which points are "3D", and
                // ZL is set as well.
                if (localization.point1_type.equals("0") && localization.point2_type.equals("0")) {
                    Localization.LOCALAIZED_UTM localized_utm = localization.computeUtmToLocal(UTM2.get(i).getEasting(), UTM2.get(i).getNorthing());
                    gisPoints.get(i).EL = df.format(localized_utm.getE());
                    gisPoints.get(i).NL = df.format(localized_utm.getN());
                } else {
                    Localization.LOCALAIZED_UTM2 localized_utm = localization.computeUtmToLocal_3D(UTM2.get(i).getEasting(), UTM2.get(i).getNorthing(), UTM2.get(i).getAltitude(), localization.point1_type.equals("3D"), localization.point2_type.equals("3D"));
                    gisPoints.get(i).EL = df.format(localized_utm.getE());
                    gisPoints.get(i).NL = df.format(localized_utm.getN());
                    gisPoints.get(i).ZL = df.format(localized_utm.getZ());
                }
            }
        }

        // List.forEach needs API 24; on older devices the K fields stay unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            gisPoints.forEach(gisPoint -> {
                // K3 comes from this point's altitude, easting, northing and zone. K1 and K2 are
                // read from ExportHelper after each call and stored per point as strings.
                String k3 = ExportHelper.Companion.calcScaleFactor(gisPoint.getAltitude(), gisPoint.getEasting(), gisPoint.getNorthing(), projectUtmZone);
                gisPoint.setK3(k3);
                gisPoint.setK1(String.valueOf(ExportHelper.Companion.getK1()));
                gisPoint.setK2(String.valueOf(ExportHelper.Companion.getK2()));
                Log.i("log_jj2", "k1: " + gisPoint.getK1());
            });
        }
    }

    /**
     * Returns false when no default database is set; otherwise it returns this project's
     * localization flag. It is called from onPreExecute on the main thread.
     */
    private boolean isLocalizationEnabled() {
        if (DbHelper.getDefaultDatabase(getContext()) == null || DbHelper.getDefaultDatabase(getContext()).isEmpty()) {
            return false;
        }
        return DbHelper.getLocalizationParameters(getContext(), dbName).isEnabled();
    }

    private boolean isGeoidUsed() {
        // Geoid correction is on only when the first value of the project's geoid settings is 1.
        return DbHelper.getGeoid(getContext(), dbName).getFirst() == 1;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Old row positions may not match the list about to load, so the selection is dropped
        // before reloading.
        selectedRows.clear();
        if (binding != null) {
            updateActionState();
        }

        reloadPoints();
    }

    @Override
    public void onPause() {
        // Cancelling here stops a finished load from touching the view while paused; onResume
        // starts a fresh one.
        if (pointsRetriveTask != null) {
            pointsRetriveTask.cancel(true);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (pointsRetriveTask != null) {
            pointsRetriveTask.cancel(true);
        }
        super.onStop();
    }

    /**
     * Removes the shared scroll listener from all three recycler views before dropping binding. A
     * null binding afterwards makes closeFABMenu, updateActionState and refreshVisibleSelection
     * return early.
     */
    @Override
    public void onDestroyView() {
        if (binding != null && selectionScrollListener != null) {
            binding.myTableView.getRowHeaderRecyclerView().removeOnScrollListener(selectionScrollListener);
            binding.myTableView.getCellRecyclerView().removeOnScrollListener(selectionScrollListener);
            binding.myTableView.getColumnHeaderRecyclerView().removeOnScrollListener(selectionScrollListener);
        }
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling means a load still running ends in onCancelled, not onPostExecute, which is
        // where the comment below hands off the grid unload.
        if (pointsRetriveTask != null) {
            pointsRetriveTask.cancel(true);
        }

        if (geoidUtils2 != null && (pointsRetriveTask == null || pointsRetriveTask.getStatus() != AsyncTask.Status.RUNNING)) {
            // Frees the geoid grid that getPoints loaded. A load still running frees it in onCancelled.
            geoidUtils2.unloadGrid();
        }
        super.onDestroy();
    }

    /**
     * Inner task that reads and writes the fragment's fields. The two flags are read on the main
     * thread in onPreExecute and handed to doInBackground, so the load and onPostExecute's adapter
     * call use the same values.
     */
    class PointsRetriveTask extends AsyncTask<Void, Void, Void> {
        boolean localization_enabled;
        boolean geoidUsed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();
            localization_enabled = isLocalizationEnabled();
            geoidUsed = isGeoidUsed();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getPoints(localization_enabled, geoidUsed);
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Only the current task unloads, and only once the fragment is no longer added, which
            // is the case onDestroy leaves to it.
            if (pointsRetriveTask == this && !isAdded() && geoidUtils2 != null) {
                geoidUtils2.unloadGrid();
            }
        }

        @Override
        protected void onPostExecute(Void o) {
            super.onPostExecute(o);
            // The fragment may be detached or its view destroyed while loading; then no UI is
            // touched.
            if (isAdded() && binding != null) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
                // A stored SELECTED_ITEM_STRING_ key for this project switches to
                // setGisPointList2, which also receives dbName.
                if (sharedPreferences.contains("SELECTED_ITEM_STRING_" + dbName)) {
                    mTableAdapter.setGisPointList2(gisPoints, localization_enabled, dbName);
                } else {
                    mTableAdapter.setGisPointList(gisPoints, localization_enabled);
                }
                hideProgressBar();

                // Posted so the repaint runs after the table has bound holders for the new list.
                binding.myTableView.post(() -> refreshVisibleSelection());
            }
        }
    }

    /**
     * Row header taps and long presses toggle selection; cell taps and column header taps clear
     * it.
     */
    public class MyTableViewListener2 implements ITableViewListener {

        @NonNull
        private final ITableView mTableView;

        public MyTableViewListener2(@NonNull ITableView tableView) {
            this.mTableView = tableView;
        }

        @Override
        public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
            Log.d(LOG_TAG, "onCellClicked x=" + columnPosition + " y=" + rowPosition);
            clearSelection();
        }

        @Override
        public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
            Log.d(LOG_TAG, "onCellLongPressed row=" + rowPosition);
        }

        @Override
        public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
            Log.d(LOG_TAG, "onColumnHeaderClicked column=" + columnPosition);
            clearSelection();
        }

        /**
         * Clears the selection and shows the column popup for a ColumnHeaderViewHolder, then
         * rebinds all cells. The repaint is posted so it runs after that rebind.
         */
        @Override
        public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
            clearSelection();
            if (columnHeaderView instanceof ColumnHeaderViewHolder) {
                ColumnHeaderLongPressPopup popup =
                        new ColumnHeaderLongPressPopup((ColumnHeaderViewHolder) columnHeaderView, mTableView);
                popup.show();
            }
            mTableAdapter.notifyDataSetChanged();
            binding.myTableView.post(() -> refreshVisibleSelection());
        }

        /**
         * The point id is taken from the first cell of the row and must be a Number; otherwise it
         * is logged and ignored. Example: tapping row 3 whose first cell holds 42 calls
         * toggleRowSelection(3, 42).
         */
        @Override
        public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
            List<CellModel> rowItems = mTableView.getAdapter().getCellRowItems(rowPosition);
            if (rowItems == null || rowItems.isEmpty()) {
                return;
            }

            Object cellData = rowItems.get(0).getData();
            if (!(cellData instanceof Number)) {
                Log.e(LOG_TAG, "Point id is not numeric: " + cellData);
                return;
            }

            int pointId = ((Number) cellData).intValue();
            toggleRowSelection(rowPosition, pointId);
        }

        /**
         * Same toggle as a tap, except that a non-numeric first cell is ignored without logging.
         */
        @Override
        public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
            List<CellModel> rowItems = mTableView.getAdapter().getCellRowItems(rowPosition);
            if (rowItems == null || rowItems.isEmpty()) {
                return;
            }

            Object cellData = rowItems.get(0).getData();
            if (cellData instanceof Number) {
                int pointId = ((Number) cellData).intValue();
                toggleRowSelection(rowPosition, pointId);
            }
        }
    }
}
